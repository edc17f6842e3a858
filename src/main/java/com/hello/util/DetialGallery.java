/*
 * Replaces Gallery's momentum fling with a single step: the swipe direction becomes a left or
 * right D-pad key press, which moves the selection by one item.
 */
package com.hello.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只切换一项。
 * 
 */
public class DetialGallery extends Gallery {

	public DetialGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		// A swipe to the right goes to the previous item, so it maps to DPAD_LEFT; equal x values
		// count as a left swipe.
		if (isFlingRight(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);
		// Returning true consumes the fling, and the zero duration stays set for later moves.
		setAnimationDuration(0);
		return true;
	}

	/**
	 * 確定Fling方向，向右返回true.
	 */
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
}
