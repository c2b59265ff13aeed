/*
 * Describes how one game is downloaded and matched on the device: links, button text and colour,
 * game id, package name, version codes, device requirements (minimum SDK, GPU renderer ids, GLES
 * version) and a download type. The JSON constructor sets -1 sentinels and empty lists, then
 * parseJson overwrites them from the object. getJSONObject writes every field back, including
 * gameName and iconUrl, which callers set after parsing. DoubleGame reads verCode and ggVerCode to
 * choose between update and open, and buttonText and buttonColor to style its buttons.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadInfo extends AbstractEntity {
    public static final String DOWNLOAD_LINKS = "downloadLinks";
    public static final String BUTTON_TEXT = "buttonText";
    public static final String BUTTON_COLOR = "buttonColor";
    public static final String GAME_ID = "gameId";
    public static final String PKG_NAME = "pkgName";
    public static final String VER_CODE = "verCode";
    public static final String GG_VER_CODE = "ggVerCode";
    public static final String FILTER_PKG_NAMES = "filterPkgNames";
    public static final String MIN_SDK = "minSdk";
    public static final String GPU_RENDERER_LIST = "gpuRenderers";
    public static final String DOWNLOAD_TYPE = "downloadType";
    public static final String GLES_VERSION = "glesVersion";
    public static final String GAME_NAME = "gameName";
    public static final String ICON_URL = "iconUrl";

    private DownloadLinks downloadLinks = null;

    private String buttonText = null;

    /**
     * Boxed so callers can use intValue; -1 means no colour, and DoubleGame skips colouring then.
     */
    private Integer buttonColor;

    private String gameId = null;

    private String pkgName = null;

    /**
     * Both version codes default to -1, which never exceeds an installed version code, so a
     * missing value never marks an update.
     */
    private Integer verCode;

    private Integer ggVerCode;
    
    private String iconUrl;

    private List<String> filterPkgNames;

    private int minSdk;

    private List<Integer> gpuRendererList;
    
    private int downloadType;
    
    private int glesVersion;
    
    private String gameName;

    /**
     * Leaves the lists and boxed fields null; only the JSON constructor initialises them.
     */
    public DownloadInfo() {

    }
    
    /**
     * The lists must exist before parseJson appends to them, and the -1 defaults match those
     * parseJson passes to optInt.
     */
    public DownloadInfo(JSONObject obj) {
        buttonColor = -1;
        verCode = -1;
        ggVerCode = -1;
        filterPkgNames = new ArrayList<String>();
        minSdk = -1;
        gpuRendererList = new ArrayList<Integer>();
        downloadType = -1;
        glesVersion = -1;
        gameName = "";
        parseJson(obj);
    }

    @Override
    public DownloadInfo parseJson(JSONObject obj) {
        try {
            // A missing "downloadLinks" key passes null into the DownloadLinks constructor.
            this.downloadLinks = new DownloadLinks(obj.optJSONObject((DOWNLOAD_LINKS)));

            this.buttonText = obj.optString(BUTTON_TEXT, null);

            // optInt also accepts numeric strings; a value that is not a number gives -1.
            this.buttonColor = obj.optInt(BUTTON_COLOR, -1);
            this.gameId = obj.optString(GAME_ID, null);
            this.pkgName = obj.optString(PKG_NAME, null);

            JSONArray array = obj.optJSONArray(FILTER_PKG_NAMES);
            // The game's own package name goes first, ahead of any listed ones: pkgName "a.b" with
            // filterPkgNames ["c.d"] gives ["a.b", "c.d"]. A missing pkgName adds null, and each
            // parseJson call appends again.
            this.filterPkgNames.add(this.pkgName); // Add its own package name

            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    this.filterPkgNames.add(array.optString(i));
                }
            }

            this.verCode = obj.optInt(VER_CODE, -1);
            this.ggVerCode = obj.optInt(GG_VER_CODE, -1);
            this.minSdk = obj.optInt(MIN_SDK, -1);

            // parse gpu renderers
            array = obj.optJSONArray(GPU_RENDERER_LIST);
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // Entries that are not numbers become -1 rather than being dropped, so
                    // positions match the JSON array.
                    gpuRendererList.add(array.optInt(i, -1));
                }
            }
            
            this.downloadType = obj.optInt(DOWNLOAD_TYPE, -1);
            this.glesVersion = obj.optInt(GLES_VERSION, -1);
            
        } catch (Exception e) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {

        JSONObject obj = new JSONObject();
        try {
            // The id comes from AbstractEntity, not from any field parsed here.
            obj.put("id", getId());
            obj.put(DOWNLOAD_LINKS, this.downloadLinks.getJSONObject());
            obj.put(BUTTON_TEXT, this.buttonText);
            obj.put(BUTTON_COLOR, this.buttonColor);
            obj.put(GAME_ID, this.gameId);
            obj.put(PKG_NAME, this.pkgName);

            JSONArray array = new JSONArray();
            for (String str : filterPkgNames) {
                array.put(str);
            }
            obj.put(FILTER_PKG_NAMES, array);
            obj.put(VER_CODE, this.verCode);
            obj.put(GG_VER_CODE, this.ggVerCode);
            obj.put(MIN_SDK, this.minSdk);
            
            // write gpu renderers
            array = new JSONArray();
            for (Integer val : gpuRendererList) {
                array.put(val.intValue());
            }
            
            obj.put(GPU_RENDERER_LIST, array);
            obj.put(DOWNLOAD_TYPE, this.downloadType);
            obj.put(GLES_VERSION, this.glesVersion);
            // parseJson never reads gameName or iconUrl, so these two values come only from their
            // setters.
            obj.put(GAME_NAME, this.gameName);
            obj.put(ICON_URL, this.iconUrl);
        } catch (Exception e) {
        }

        return obj;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    public DownloadLinks getDownloadLinks() {
        return downloadLinks;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Integer getButtonColor() {
        return buttonColor;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public List<String> getFilterPkgNames() {
        return filterPkgNames;
    }

    public Integer getVerCode() {
        return verCode;
    }

    public Integer getGgVerCode() {
        return ggVerCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setDownloadLinks(DownloadLinks downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public List<Integer> getGpuRendererList() {
        return gpuRendererList;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public int getGlesVersion() {
        return glesVersion;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
