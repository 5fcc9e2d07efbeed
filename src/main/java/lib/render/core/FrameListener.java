package lib.render.core;

/**
 * 滚动壁纸绘制状态(RollDrawer.listener)的监听; 代码里没有调用它的成员
 */
public interface FrameListener {
}
