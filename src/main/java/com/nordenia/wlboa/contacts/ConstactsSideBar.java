package com.nordenia.wlboa.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 通讯录右侧的字母条: 显示列表中出现的首字母(firstLetters), 按到或滑过某个字母时通知监听
 */
public class ConstactsSideBar extends View {

	/**
	 * 列表中出现的首字母, 可以重复, 显示时去重排序
	 */
	public List<String> firstLetters = new ArrayList<String>();

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String touched;

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public ConstactsSideBar(Context context) {
		super(context);
	}

	public ConstactsSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	private List<String> letters() {
		return new ArrayList<String>(new TreeSet<String>(firstLetters));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<String> letters = letters();
		if (letters.isEmpty()) {
			return;
		}
		float cell = (float) getHeight() / letters.size();
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(letters.get(i).equals(touched) ? Color.BLUE : Color.DKGRAY);
			canvas.drawText(letters.get(i), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<String> letters = letters();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || letters.isEmpty()) {
			touched = null;
			invalidate();
			return true;
		}
		int index = (int) (event.getY() / getHeight() * letters.size());
		String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, index)));
		if (!letter.equals(touched)) {
			touched = letter;
			if (listener != null) {
				listener.onTouchingLetterChanged(letter);
			}
			invalidate();
		}
		return true;
	}
}
