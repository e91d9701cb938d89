/*
 * Full-screen pager over server images named by intent extras. onCreate reads the directory and
 * names, caps the page count, and attaches an inner PagerAdapter that builds one ImageView per
 * page and loads it through CommonUtil.loadImage. It then jumps to the requested index. A page
 * listener and one direct call keep the "n/total" label in step with the page shown.
 */
package com.nordenia.wlbcommon.oa;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.util.ImageTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 全屏浏览服务器上的一组图片, 左右滑动切换, 底部显示"第几张/共几张".
 * extras: picpath 服务器目录, picname 逗号分隔的文件名, piclength 图片张数, index 先显示的一张,
 * module, id, sourceid 图片所属的模块和记录
 */
public class ImageBrowseActivity extends ActivitySupportParent {

	private String picpath;
	private String[] names;
	private int piclength;
	// 图片所属的模块和记录, 只保存不显示
	private String module;
	private String id;
	private String sourceid;

	private ViewPager viewPager;
	private TextView tv_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //请放在setContentView前
		// The window flags are set before super.onCreate and setContentView, so the content is
		// laid out with no title bar and no status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagebrowse);

		picpath = getIntent().getStringExtra("picpath");
		String picname = getIntent().getStringExtra("picname");
		// A missing picname becomes one empty name, so the pager still has one page.
		names = (picname == null ? "" : picname).split(",");
		// 张数不超过文件名的个数
		piclength = Math.min(getIntent().getIntExtra("piclength", names.length), names.length);
		module = getIntent().getStringExtra("module");
		id = getIntent().getStringExtra("id");
		sourceid = getIntent().getStringExtra("sourceid");

		tv_index = (TextView) findViewById(R.id.tv_imagebrowse_index);
		viewPager = (ViewPager) findViewById(R.id.vp_imagebrowse);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// This runs after the adapter is attached so the index can take effect; ViewPager keeps
		// the value within the page range.
		viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
		// Sets the first label directly instead of relying on a page-change callback for the
		// initial page.
		showIndex(viewPager.getCurrentItem());
	}

	private void showIndex(int position) {
		// position is zero-based, so the first page shows 1/total.
		tv_index.setText((position + 1) + "/" + piclength);
	}

	private String getImageUrl(int position) {
		try {
			// Uses the same URL rule as LoadImageAdapter: the directory is appended as is and the
			// file name is URL-encoded.
			return ImageTools.getServerImageUrl(picpath + URLEncoder.encode(names[position], "UTF-8"), mContext);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 每页一张图片, 下载完成前和失败时显示占位图
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return piclength;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page key returned by instantiateItem is the view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new view is built for each page and removed again in destroyItem, so no page view
			// is reused.
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			CommonUtil.loadImage(imageView, getImageUrl(position), R.drawable.message_placeholder_picture);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
