package lib.render.core;

import wallpaper.roll.RollFrame;

/**
 * 滚动壁纸绘制的一帧(同 RollFrame)
 */
public class FrameItem extends RollFrame {
}
