/*
 * Plain holder of decoration settings: color, alpha, arrow size, shadow color and offset;
 * arrowHeight starts at 0.
 */
package app.ui;

import android.graphics.Color;

/**
 * 装饰参数化配置
 */
public class PlantConfig {
    public int color = Color.RED;
    public int alpha = 100;
    public int arrowWidth = 30;
    public int arrowHeight;
    public int shadowColor = 0xFF6FDB94;
    public int offset = 0;
}
