/*
 * Shared display helpers. They cover avatar and image loading with placeholders and stale-result
 * filtering, and relative time text with an optional source suffix. They also hold the attachment
 * marker rule and height fixes for lists and grids inside scroll views. Image URLs are always a
 * directory plus a URL-encoded file name, passed to ImageTools.getServerImageUrl.
 */
package com.nordenia.wlbcommon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.task.AsyncImageLoader;
import com.nordenia.wlbmiddleware.util.ImageTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * OA 各模块共用的显示方法
 */
public class CommonUtil {

	/**
	 * 显示服务器上的头像, 没有时显示默认头像
	 */
	public static void loadOperatorImage(Context context, ImageView imageView, String picpath, String picname) {
		String url = "";
		// Any null or empty part gives an empty URL, which loadImage treats as no image, leaving
		// the default avatar.
		if (picpath != null && picname != null && !picpath.equals("") && !picname.equals("")) {
			try {
				url = ImageTools.getServerImageUrl(picpath + URLEncoder.encode(picname, "UTF-8"), context);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		loadOperatorImage(context, imageView, url);
	}

	/**
	 * 显示该地址的头像, 下载完成前和失败时显示默认头像
	 */
	public static void loadOperatorImage(Context context, ImageView imageView, String url) {
		loadImage(imageView, url, R.drawable.default_contacts_picture2);
	}

	/**
	 * 显示服务器上的图片, 下载完成前和失败时显示占位图; 列表复用的视图只接收自己地址的图片
	 */
	public static void loadImage(final ImageView imageView, String url, int placeholder) {
		// The placeholder and tag are set first, so a reused view never keeps an old picture and
		// late callbacks can be checked against the tag.
		imageView.setImageResource(placeholder);
		imageView.setTag(url);
		// No download is started for a null or empty URL; the placeholder stays.
		if (url == null || url.equals("")) {
			return;
		}
		Drawable cached = new AsyncImageLoader(true).loadDrawable(url, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// A callback is dropped when the view has since been tagged with another URL, as
				// happens when a list recycles the view.
				if (imageDrawable != null && imageUrl.equals(imageView.getTag())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
		// A drawable returned at once is shown without waiting for the callback.
		if (cached != null) {
			imageView.setImageDrawable(cached);
		}
	}

	/**
	 * 时间的显示: 今天只显示时分, 今年显示月日时分, 其余显示年月日时分
	 */
	private static String formatTime(Date date) {
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		String pattern = "yyyy-MM-dd HH:mm";
		// Compares the year first, then the day of year. The same day gives "HH:mm", the same year
		// on another day gives "MM-dd HH:mm", and anything else gives the full date.
		if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			pattern = then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static String withSource(String time, String from) {
		// A null or empty source leaves the time alone; otherwise " 来自" and the source are
		// appended.
		return from == null || from.equals("") ? time : time + " 来自" + from;
	}

	/**
	 * 任务的来源和时间, 如"12-16 09:30 来自手机"; modifytime 为"yyyy-MM-dd HH:mm:ss"
	 */
	public static String DateTimeToTaskString(String taskfrom, String modifytime) {
		try {
			// Parsing with a pattern that ends at minutes reads only the leading part, so trailing
			// seconds are ignored; text that cannot be parsed is shown unchanged.
			return withSource(formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(modifytime)), taskfrom);
		} catch (ParseException e) {
			return withSource(modifytime, taskfrom);
		}
	}

	/**
	 * 动态, 回复等的来源和时间
	 */
	public static String DateTimeToNoticeString(String from, Date date) {
		return withSource(formatTime(date), from);
	}

	/**
	 * 有附件且不是手机上建的任务才显示附件标记(手机上只能传图片)
	 */
	public static boolean shouldShowAttachmentIcon(String baffix, String taskfrom) {
		// For example, baffix "TRUE" with a computer source shows the marker, "1" from the phone
		// source does not, and a null baffix never does.
		return ("1".equals(baffix) || "true".equalsIgnoreCase(baffix)) && !"手机".equals(taskfrom);
	}

	/**
	 * 放在滚动视图里的列表按全部行的高度显示
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// AT_MOST the list width lets each row wrap its text as it will on screen, and an
		// UNSPECIFIED height lets it take its full height.
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row is built for each position, with no convertView.
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 放在滚动视图里的表格按全部行的高度显示
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// 布局前列数还未定: 量一次, 声明的列数才生效
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The grid is measured once, unconstrained, so the declared column count is in place
		// before getNumColumns is called; max guards against a non-positive value.
		gridView.measure(unspecified, unspecified);
		int columns = Math.max(1, gridView.getNumColumns());
		// Rounds up, so 5 cells in 3 columns give (5+2)/3 = 2 rows.
		int rows = (adapter.getCount() + columns - 1) / columns;
		// Only the first cell is measured, so all cells must share its height, as
		// LoadImageAdapter's square cells do.
		View item = adapter.getView(0, null, gridView);
		item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// For example, 2 rows of 160 px with 10 px spacing give 330 px.
		params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
		gridView.setLayoutParams(params);
	}
}
