package com.ixtatec.assistant.crack.ui.market.download;

import android.content.Context;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;

public enum GameFile$PathType {
	
	UNKNOWN(0),
	SDCARD_ROOT(1),
	SYSTEM_DOWNLOADS(2),
	BAIDUPAN_DOWNLOADS(3),
	GA_DOWNLOADS(4),
	GDT_DOWNLOADS(5);

	public int getValue() {
		return pathType;
	}

	private int pathType;

	private GameFile$PathType(int pathType) {
		this.pathType = pathType;
	}
	
	public static GameFile$PathType valueOf(int value) {
		switch(value) {
		case 1:
			return GameFile$PathType.SDCARD_ROOT;
		case 2:
			return GameFile$PathType.SYSTEM_DOWNLOADS;
		case 3:
			return GameFile$PathType.BAIDUPAN_DOWNLOADS;
		case 4: 
			return GameFile$PathType.GA_DOWNLOADS;
		case 5:
			return GameFile$PathType.GDT_DOWNLOADS;
		default:
			return GameFile$PathType.UNKNOWN;
		}
	}
	
	
	public static String getPathTypeDesc(GameFile$PathType type) {
        Context context = IPlayApplication.getApplication();
        String desc = "";
        switch (type.getValue()) {
            case 0:
                desc = "";
                break;
            case 1:
                desc = context.getString(R.string.path_sdcard_root);
                break;
            case 2:
                desc = context.getString(R.string.path_system_download);
                break;
            case 3:
                desc = context.getString(R.string.path_badidu_download);
                break;
            case 4:
                desc = context.getString(R.string.path_ga_download);
                break;
            case 5:
                desc = context.getString(R.string.path_gdt_download);
                break;
            default:
                desc = "";
        }
        return desc;
    }
	

}
