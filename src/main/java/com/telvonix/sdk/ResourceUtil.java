package com.telvonix.sdk;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * Name-based lookups run against the context's own package name. The int lookups return 0 both for
 * a null context and for an unknown name, so callers must check for 0.
 */
public class ResourceUtil {

    /**
     * 根据名称获取布局ID
     * @param context 上下文
     * @param name 资源名称
     * @return 资源ID
     */
    public static int getLayoutId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }

    /**
     * 根据名称获取字符串ID
     * @param context 上下文
     * @param name 字符串名称
     * @return 字符串ID
     */
    public static int getStringId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "string",
                context.getPackageName());
    }

    /**
     *  根据名称获取图片ID
     * @param context 上下文
     * @param name 图片名称
     * @return 图片ID
     */
    public static int getDrawableId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }

    /**
     * 根据名称获取样式ID
     * @param context 上下文
     * @param name 样式名称
     * @return 样式ID
     */
    public static int getStyleId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "style",
                context.getPackageName());
    }

    /**
     *  根据名称获取ID
     * @param context 上下文
     * @param name 资源名称
     * @return ID
     */
    public static int getId( Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    /**
     * 根据名称获取颜色ID
     * @param context 上下文
     * @param name 颜色名称
     * @return 颜色ID
     */
    public static int getColorId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "color",
                context.getPackageName());
    }

    /**
     * 根据名称获取尺寸ID
     * @param context 上下文
     * @param name 尺寸名称
     * @return 尺寸ID
     */
    public static int getDimenId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "dimen",
                context.getPackageName());
    }

    /**
     * 根据名称获取动画ID
     * @param context 上下文
     * @param name 动画名称
     * @return 动画ID
     */
    public static int getAnimId(Context context,String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "anim",
                context.getPackageName());
    }

    /**
     * 根据名称获取StyleableIntArray
     * @param context 上下文
     * @param name 样式名称
     * @return int数组，获取失败时为null
     */
    public static final int[] getStyleableIntArray(Context context, String name) {
        if (context!=null) {
            try {
                // Styleable arrays are not reachable through getIdentifier, so the package's
                // R$styleable class is read by reflection. Any failure (missing class or field, or
                // wrong type) returns null.
                Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
                Field field = styleable.getDeclaredField(name);
                return (int[]) field.get(null);
            }
            catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 根据名称获取StyleableIntArrayIndex
     * @param context 上下文
     * @param name 样式名称
     * @return ID
     */
    public static final int getStyleableIntArrayIndex( Context context,
                                                       String name) {
        if (context!=null) {
            try {
                // The name is an index field such as the array name plus "_" plus the attribute. 0
                // on failure is also a valid index, so a failed lookup reads like the first
                // attribute.
                Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
                Field field = styleable.getDeclaredField(name);
                return (Integer) field.get(null);
            }
            catch (Throwable e) {
            }
        }
        return 0;
    }

    /**
     * 根据手机屏幕密度换算出对应的像素大小
     * @param context 上下文
     * @param dpValue 要转换尺寸
     * @return 像素大小
     */
    public static int dip2px(Context context, float dpValue) {
        // Unlike the lookups, context must be non-null here. Adding 0.5 before the cast rounds
        // non-negative values: 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, so 21px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把像素大小转换成尺寸
     * @param context 上下文
     * @param pxValue 像素大小
     * @return 尺寸大小
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 100px at density 3.0 gives 33.33 + 0.5 = 33.83, so 33dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return 宽度
     */
    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return 高度
     */
    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕大小
     * @param context 上下文
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context){
        return context.getResources().getDisplayMetrics();
    }
}
