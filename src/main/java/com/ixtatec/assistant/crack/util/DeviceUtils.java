/*
 * Decides whether the device meets an app's minimum Android version and its GPU requirement. The
 * GPU type comes from a renderer string saved in the default preferences under "gpu_renderer".
 * That string is mapped to a small integer code, which checkRenderer compares with the supported
 * codes. checkCompatibility combines both tests into bit flags.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ixtatec.assistant.crack.IPlayApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceUtils {

  /**
   * Maps lowercase vendor substrings to renderer codes 2 to 5. Code 1 means unknown and is
   * returned when nothing matches or no string is stored.
   */
  private static final Map rendererMap;
  static {
    rendererMap = new HashMap();
    rendererMap.put("adreno", 2);
    rendererMap.put("nvidia", 3);
    rendererMap.put("powervr", 4);
    rendererMap.put("mali", 5);
  }

  public static int getGpuRenderer() {
    int renderTyper = 1;
    Context context = IPlayApplication.getApplication();
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    if (sp.contains("gpu_renderer")) {
      String renderString = sp.getString("gpu_renderer", "");
      for (Iterator iterator = rendererMap.keySet().iterator(); iterator.hasNext();) {
        String key = (String) iterator.next();
        // This is a substring match on the lowercased string: any renderer text containing "mali"
        // in any case gives 5.
        if (renderString.toLowerCase().contains(key)) {
          renderTyper = (Integer) rendererMap.get(key);
          break;
        }
      }
    }
    return renderTyper;
  }

  public static String getGpuRendererString() {
    String result = "";
    Context context = IPlayApplication.getApplication();
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    result = sp.getString("gpu_renderer", "");
    return result;
  }
  
  public static boolean checkRenderer(int render, List<Integer> supportedRenderer) {
    boolean result = false;
    // An unknown renderer is accepted. So is any render when the list is empty or contains 1,
    // which stands for any renderer.
    if (render == 1) {
      result = true;
    } else if (supportedRenderer.isEmpty() || supportedRenderer.contains(1)) {
      result = true;
    } else {
      result = supportedRenderer.contains(render);
    }
    return result;
  }

  public static boolean checkAndroidVersion(int target) {
    return Build.VERSION.SDK_INT >= target;
  }

  /**
   * 一个总的兼容性测试入口, 需要传进去android版本和支持的GPU类型
   * 返回一个整形数字，有如下几个定义：
   * 0 -- 完全兼容
   * 1 -- 版本不支持
   * 2 -- GPU类型不支持
   * 3 -- 版本和GPU都不支持
   */
  public static int checkCompatibility(int androidVersion, List<Integer> supportedRenderer) {
    int result = 0;
    if (!checkAndroidVersion(androidVersion)) { // 设备不支持
      // Example: a device that is too old but has a supported GPU returns 1; failing both tests
      // returns 1 | 2 = 3.
      result |= 1;
    }
    if (!checkRenderer(getGpuRenderer(), supportedRenderer)) { // GPU不支持
      result |= 2;
    }
    return result;
  }
}
