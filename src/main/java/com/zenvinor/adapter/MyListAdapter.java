/*
 * Binds AshamedInfo items to ListView rows and reuses inflated rows through a Holder stored in
 * each view's tag. Each row gets its text, a yyyy-MM-dd date, a share button, a collect button
 * that toggles the item in MyCollectContentDao, and an image. The image comes either from
 * LoadImg's return value or later through its callback, and both paths call resetImageSize.
 */
package com.zenvinor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenvinor.dao.MyCollectContentDao;
import com.zenvinor.info.AshamedInfo;
import com.zenvinor.itinsomniakaixin100.R;
import com.zenvinor.utils.LoadImg;
import com.zenvinor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyListAdapter extends BaseAdapter {
	/**
	 * Backs getCount, getItem and getView by index; the adapter reads this list but never changes
	 * it.
	 */
	private final List<AshamedInfo> list;
	private Context ctx;
	private LoadImg loadImgMainImg; 
	public MyListAdapter(Context context, List<AshamedInfo> list) {
		this.list = list;
		this.ctx = context;
		loadImgMainImg = new LoadImg(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder hold;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached in a Holder, which lets later calls skip findViewById.
		if (convertView == null) {
			hold = new Holder();
			convertView = View.inflate(ctx, R.layout.mylistview_item, null);
			hold.MainText = (TextView) convertView.findViewById(R.id.Item_MainText);
			hold.Share = (LinearLayout) convertView.findViewById(R.id.Item_Share);
			hold.Collect = (LinearLayout) convertView.findViewById(R.id.Item_Collect);
			hold.timeText = (TextView) convertView.findViewById(R.id.Item_time_text);
			hold.MainImg = (ImageView)convertView.findViewById(R.id.Item_MainImg);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		final AshamedInfo info = list.get(position);
		if (hold.MainText != null && list != null&&info!=null) {
			hold.MainText.setText(info.getContent());
			hold.timeText.setText(TimeUtil.getFormatTimeStr(info.getPublishTime(), new SimpleDateFormat("yyyy-MM-dd")));
			hold.Share.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					showShare(info.getContent());
				}
				
				private void showShare(String content){
					OnekeyShare oks = new OnekeyShare();
					oks.disableSSOWhenAuthorize();
					oks.setNotification(R.drawable.ic_launcher, ctx.getString(R.string.app_name));
					oks.setTitle(ctx.getString(R.string.share));
					oks.setText(new StringBuilder("[笑话分享]"+content).append("\nhttp://jokes.example").toString());
					oks.setTitleUrl("http://jokes.example");
					oks.setUrl("http://jokes.example");
					oks.setSite("http://jokes.example");
					oks.setSiteUrl("http://jokes.example");
					// An image is attached only when the item has a non-empty URL; the path points
					// at LoadImg's file cache for that URL.
					if(info.getImageUrl()!=null&&!info.getImageUrl().equals("")){
						oks.setImagePath(loadImgMainImg.getFileCachePath(info.getImageUrl()));
					}
					oks.show(ctx);
				}
			});
			hold.Collect.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// A delete that removes at least one row means the item was already collected,
					// so it is now removed. A count of zero means it was not collected, so it is
					// inserted.
					if(MyCollectContentDao.getInstance().delete(ctx, info.getId())>0){
						Toast.makeText(ctx, "删除成功", Toast.LENGTH_LONG).show();
					}else{
						MyCollectContentDao.getInstance().insert(ctx, info);
						Toast.makeText(ctx, "收藏成功", Toast.LENGTH_LONG).show();
					}
				}
				
			});
			// The recycled view is reset to the placeholder first, so an earlier row's picture
			// does not show while the new one loads.
			hold.MainImg.setImageResource(R.drawable.default_content_pic);
			//默认将imageView设为屏幕宽度一半的正方形
			ViewGroup.LayoutParams params = hold.MainImg.getLayoutParams();
			DisplayMetrics metric = new DisplayMetrics();
			WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metric);
			
			// On a 1080 px wide screen this gives a 540 by 540 box.
			params.width = (int)(metric.widthPixels*0.5);
			params.height = (int)(metric.widthPixels*0.5);
			
			hold.MainImg.setLayoutParams(params);
			
    		Bitmap bitMain = null;
    		//加入图片
    		if(info.getImageUrl()!=null&&!info.getImageUrl().equalsIgnoreCase("")){
    			final String imageUrl = info.getImageUrl();
    			hold.MainImg.setVisibility(View.VISIBLE);
    			// The tag records which URL this ImageView now wants. The callback checks it
    			// because the view may be recycled for another row before the download finishes.
    			hold.MainImg.setTag(imageUrl);
    			final Holder holder = hold;
    			bitMain = loadImgMainImg.loadImage(hold.MainImg, imageUrl, new LoadImg.ImageDownloadCallBack() {
					
					@Override
					public void onImageDownload(ImageView imgView, Bitmap bit) {
						if(holder.MainImg.getTag().equals(imageUrl)){
							resetImageSize(bit.getWidth(), bit.getHeight(), holder.MainImg);
							holder.MainImg.setImageBitmap(bit);
						}
					}
				});
    			// A non-null return means LoadImg already had the bitmap, so it is shown now
    			// instead of waiting for the callback.
    			if (bitMain != null) {
					resetImageSize(bitMain.getWidth(), bitMain.getHeight(), hold.MainImg);
					hold.MainImg.setImageBitmap(bitMain);
				}
    		}else{
    			hold.MainImg.setVisibility(View.GONE);
    		}
		}
		return convertView;
	}

	static class Holder {
		TextView MainText;
		LinearLayout Share;
		LinearLayout Collect;
		TextView timeText;
		ImageView MainImg;
	}
	
	/**
	 * Sets the width to 90% of the screen and scales the height to keep the bitmap's aspect ratio.
	 * On a 1080 px screen with a 400 by 300 bitmap, the width is 972 and the height is 972 / 400 *
	 * 300 = 729.
	 */
	private void resetImageSize(int width,int height,ImageView imageView){
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);
		int screenWidth = metric.widthPixels;
		params.width = (int)(screenWidth*0.9);
		params.height = (int)((double)params.width/width*height);
		imageView.setLayoutParams(params);
	}
}
