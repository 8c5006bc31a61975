/*
 * A zoomable gallery image layered with a centered progress bar and a centered status text, loaded
 * off the UI thread. An AsyncTask decodes either a given local path or, for a FileData, the cached
 * file found by its hash. If the cached file is missing or cannot be decoded, it asks
 * Util.dealDownloadFile for a download and shows a placeholder. The isLoclImage, mFileData,
 * mAttemptTimes and getFileInfoFail fields carry state from the setter through doInBackground to
 * onPostExecute. reExcute starts another load for the same FileData, and after two failed decodes
 * the view shows a failure message instead of asking for another download.
 */
package com.velvovik.library.gallery.touchview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovik.library.Config;
import com.velvovik.library.R;
import com.velvovik.library.data.FileData;
import com.velvovik.library.database.DatabaseColumns.NetColumns;
import com.velvovik.library.util.Util;

import java.io.File;

public class UrlTouchImageView extends RelativeLayout
{
	protected Context mContext;
	protected TouchImageView mImageView;
	protected ProgressBar mProgressBar;
	protected TextView mTextView;
	/**
	 * Placeholder shown while no real image is ready; it stays null if decoding the default
	 * drawable ran out of memory.
	 */
	private Bitmap mEmptyBitmap;
	private FileData mFileData;
	/**
	 * Written in the background step and read in onPostExecute, which AsyncTask runs afterwards on
	 * the UI thread; true when no FileData was available.
	 */
	private boolean getFileInfoFail;
	/**
	 * Set by setUrl or setLocalUrl before the task starts; doInBackground reads it to decide
	 * whether object[0] is a path or a FileData.
	 */
	private boolean isLoclImage;

	/**
	 * Counts failed decodes of the cached file across runs for this view; at 2 no further download
	 * is requested and onPostExecute shows the failure text.
	 */
	private int mAttemptTimes=0;
	/**
	 * Once this is non-null, setUrl and setLocalUrl start nothing more; only reExcute replaces it.
	 */
	private ImageLoadTask mImageLoadTask;

	public TouchImageView getImageView()
	{
		return mImageView;
	}
	
	public TextView getTextView()
	{
		return mTextView;
	}
	
	public ProgressBar getProgressBar()
	{
		return mProgressBar;
	}

	/**
	 * The three children overlap, and their addView order sets the drawing order: image at the
	 * bottom, then the progress bar, then the text on top.
	 */
	protected void init()
	{
		mImageView = new TouchImageView(mContext);
		RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mImageView.setLayoutParams(lP);
		addView(mImageView);
		// Caps the height at 7/10 of the display, for example 1920 px gives 1344 px; the cast
		// requires an Activity context, and any other context throws ClassCastException.
		mImageView.setMaxHeight(((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 7 / 10);

		mImageView.setAdjustViewBounds(true);
		mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleInverse);
		RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mProgressBar.setLayoutParams(progressLp);
		mProgressBar.setIndeterminate(false);
		addView(mProgressBar);
		// The progress bar is added hidden, and the only later change to it here hides it again.
		mProgressBar.setVisibility(View.GONE);

		//************添加Text
		mTextView = new TextView(mContext);
		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTextView.setLayoutParams(textLp);

		int left = getResources().getDimensionPixelSize(R.dimen.gallery_percent_tv_padding_left);
		int top = getResources().getDimensionPixelSize(R.dimen.gallery_percent_tv_padding_top);
		int right = getResources().getDimensionPixelSize(R.dimen.gallery_percent_tv_padding_right);
		int bottom = getResources().getDimensionPixelSize(R.dimen.gallery_percent_tv_padding_bottom);
		mTextView.setPadding(left, top, right, bottom);
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setTextColor(Color.GRAY);
		// Starts with the preparing tip but stays hidden until onPostExecute takes the placeholder
		// path.
		mTextView.setText(R.string.tip_is_preparing_for_data);
		mTextView.setVisibility(View.GONE);
		addView(mTextView);
	}

	/**
	 * init runs first so the children exist; a null emptyBitmap falls back to the no_photo
	 * drawable, and an OutOfMemoryError is swallowed so the placeholder is left null. Unlike the
	 * other constructors, nothing is shown until a load finishes.
	 */
	public UrlTouchImageView(Context ctx, Bitmap emptyBitmap)
	{
		super(ctx);
		this.mContext = ctx;
		init();
		mEmptyBitmap = emptyBitmap;
		if (mEmptyBitmap == null)
		{
			try
			{
				mEmptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.no_photo);
			}
			catch (OutOfMemoryError e)
			{
			}
		}

	}

	public UrlTouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		init();
		
		// Nothing assigns the field before this point, so the test always passes and the default
		// picture is decoded and shown at once.
		if(mEmptyBitmap == null)
		{
			try
			{
				mEmptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show_default_pic);
				mImageView.setImageBitmap(mEmptyBitmap);
			}
			catch(OutOfMemoryError e)
			{
			}
		}
	}

	public UrlTouchImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
		if(mEmptyBitmap == null)
		{
			try
			{
				mEmptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show_default_pic);
				mImageView.setImageBitmap(mEmptyBitmap);
			}
			catch(OutOfMemoryError e)
			{
			}
		}
	}

	/**
	 * mImageLoadTask is never reset to null, so only the first setUrl or setLocalUrl call on a
	 * view starts a load; mFileData is stored only on that path.
	 */
	public void setUrl(FileData fileData)
	{
		isLoclImage=false;
		if (mImageLoadTask == null)
		{
			mImageLoadTask = new ImageLoadTask();
			mFileData=fileData;
			mImageLoadTask.execute(fileData);
		}
		
	}
	
	/**
	 * The path itself is the task argument; mFileData is not set, so a later reExcute does nothing
	 * for a local image.
	 */
	public void setLocalUrl(String localUrl){
		isLoclImage=true;
		if (mImageLoadTask == null)
		{
			mImageLoadTask = new ImageLoadTask();

			mImageLoadTask.execute(localUrl);
		}
	}
	
	/**
	 * Skips the single-load guard and starts a new task for the last FileData, reusing
	 * isLoclImage, which setUrl left false.
	 */
	public void reExcute(){
		
		if(mFileData!=null){
			mImageLoadTask = new ImageLoadTask();
			mImageLoadTask.execute(mFileData);
		}
		
	}

	public class ImageLoadTask extends AsyncTask<Object, Integer, Bitmap>
	{
		
		@Override
		protected Bitmap doInBackground(Object... object)
		{
			Bitmap bitmap;
			// The local branch decodes the given path directly, with no retry and no download.
			if (isLoclImage)
			{
				String loclPath=object[0].toString();
				File localFile = new File(loclPath);
				bitmap = Util.decodeSampledBitmapFromFile(localFile);

			}
			else
			{
				FileData fileData= (FileData)object[0];

				String hash =fileData.getFilehash();
				// The cached copy's location depends only on the file hash, so two FileData
				// objects with the same hash share one cached file.
				String path=Config.getLocalFilePath(hash);
				File localFile = new File(path);

				if ( localFile.exists())
				{
					bitmap = Util.decodeSampledBitmapFromFile(localFile);
					
					// Worked trace: the first failed decode sets mAttemptTimes to 1, deletes the
					// file and requests a download because 1 < 2; after reExcute a second failure
					// sets it to 2 and deletes the file, and no request is made.
					if(bitmap == null)
					{
						//open file error
						mAttemptTimes++;
						localFile.delete();
						
						if(fileData != null && mAttemptTimes < 2)
							Util.dealDownloadFile(mContext, fileData.getMountId(), fileData.getFullpath(), fileData.getFilehash(), fileData.getFilesize(), NetColumns.OPERATION_GALLERY, "",null); 
					}
				}
				else
				{
					// A missing cached file starts a download and returns null, so the placeholder
					// stays until reExcute runs once the file exists.
					if(fileData != null)
					{
						Util.dealDownloadFile(mContext, fileData.getMountId(), fileData.getFullpath(), fileData.getFilehash(), fileData.getFilesize(), NetColumns.OPERATION_GALLERY, "",null);
						getFileInfoFail=false;

					}else{
						getFileInfoFail=true;
					}
					bitmap = null;
				}
			}
		
			return bitmap;
		}

		/**
		 * Runs on the UI thread after doInBackground; it returns early if the children are gone.
		 */
		protected void onPostExecute(Bitmap bitmap)
		{
			if (mImageView == null || mProgressBar == null)
			{
				return;
			}

			if (bitmap == null)
			{
                // Two failed decodes: the failure text replaces the tip and the progress bar is
                // hidden.
                if(mAttemptTimes >= 2)
                {
                	mTextView.setText(R.string.tip_open_image_failed);
                	mProgressBar.setVisibility(View.GONE);
                }
                else
                {
    				// Fewer than two failures: the placeholder is center-cropped and the tip is
    				// shown, switched to the failure text only when no FileData was available.
    				mImageView.setScaleType(ScaleType.CENTER_CROP);
    				mImageView.setVisibility(View.VISIBLE);
	                mImageView.setImageBitmap(mEmptyBitmap);
	                mTextView.setVisibility(View.VISIBLE);
	                if (getFileInfoFail){
	                	mTextView.setText(R.string.tip_open_image_failed);
	                }
                }
			}
			else
			{
				// A decoded image uses MATRIX, so the image view's own matrix places and scales
				// it.
				mImageView.setScaleType(ScaleType.MATRIX);
				mImageView.setImageBitmap(bitmap);
				mImageView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mTextView.setVisibility(View.GONE);
			}

		}
	}

}
