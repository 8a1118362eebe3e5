/*
 * Static Fresco and display helpers. setControllerListener loads a URL into a SimpleDraweeView
 * and, once the final image is decoded, resizes the view to a given pixel width with a height that
 * keeps the image's aspect ratio. dp2px converts density-independent units to the pixel width that
 * callers pass in, and getScreenWidth reads the default display's width in pixels.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {


	public static void setControllerListener(final SimpleDraweeView simpleDraweeView, String url, final int imageWidth){
		// The params object is captured now and changed in the callback, then set again so the
		// view lays out with the new size.
		final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
		BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {

			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
										@Nullable Animatable animatable) {
				if (imageInfo == null) {
					return;
				}
				int imageHeight = imageInfo.getHeight();
				int imageWidthSrc = imageInfo.getWidth();
				layoutParams.width = imageWidth;
				// Height scales the source height by the same ratio as the width. Example: width
				// 600 for a 1200x800 image gives 600*800/1200 = 400.
				layoutParams.height = (int) (((float) ((imageWidth * imageHeight)) / (float) imageWidthSrc));
				simpleDraweeView.setLayoutParams(layoutParams);
			}

			@Override
			public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
				Log.d("TAG", "Intermediate image received");
			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				throwable.printStackTrace();
			}
		};

		// Replaces any controller already on the view, so only this listener is called for the
		// load.
		simpleDraweeView.setController(
				Fresco.newDraweeControllerBuilder()
						.setControllerListener(baseControllerListener)
						.setUri(Uri.parse(url))
						.build());
	}


	/**
	 * 获取屏幕宽度
	 */
	public static  int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static  int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values: 300dp at
		// density 2.625 is 787.5, which becomes 788.
		return (int) (dpValue * scale + 0.5f);
	}

}
