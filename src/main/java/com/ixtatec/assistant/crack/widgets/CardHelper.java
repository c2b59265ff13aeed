package com.ixtatec.assistant.crack.widgets;

import android.content.Context;

interface CardHelper {
	
	/**
	 * Compat and Legacy install the static painter here; Base does nothing.
	 */
	public void prepare();
	
	/**
	 * 构建一个圆角矩形背景Drawable
	 * 
	 * @param host  宿主， Drawable设置目标
	 * @param context 上下文
	 * @param color   正常颜色
	 * @param pressedColor  pressed状态颜色
	 * @param cornerRadius  圆角半径
	 */
	public void initialize(BackgroundHost host, Context context,int color,int pressedColor, float cornerRadius);
	
	/**
	 * 
	 * 设置圆角半径， 该方法只是修改背景Drawable的圆角半径
	 * 
	 * @param host   宿主， 目标Drawable来源
	 */
	public void setRadius(BackgroundHost host,float radius);
	
	public float getRadius(BackgroundHost host);
}
