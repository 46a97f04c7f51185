/*
 * Displays a series of DICOM-derived images on a SurfaceView, with pinch zoom, drag panning and
 * timed slideshow playback. Images are loaded by index from local storage through Glide, or
 * requested remotely in windows when files are missing; messageHandler is told when a file is
 * absent. Touch handlers change centerX/centerY and zoomScale, then updateDisplayRect and
 * clampDisplayRect rebuild the source and destination rectangles before drawFrame paints. A
 * background play thread and drawFrame share the frameReady flag to pace slideshow ticks, and
 * drawing, zoom and pan all synchronize on the class object. setDcmIndex must precede
 * setDcmImages, and setPresenter must precede any remote load.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Toast;

import com.landatro.mociremrb.bean.DcmImg;
import com.landatro.mociremrb.bean.DocIndex;
import com.bumptech.glide.Glide;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhuxing.baseframe.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DicomShowSurfaceView extends SurfaceView  implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {

	private static String logTag = DicomShowSurfaceView.class.getSimpleName();
	private VelocityTracker velocityTracker;
	/**
	 * Centre of the visible region in bitmap pixel coordinates; panning moves it, and
	 * clampDisplayRect keeps the region inside the image.
	 */
	private int centerX;
	private int centerY;

	/**
	 * Gesture state: 0 is none, 1 is a one-finger drag, 2 is a two-finger pinch.
	 */
	private int touchMode = 0;
	private float maxZoom = 5;
	private float zoomScale = 1;
	/**
	 * srcRect is the bitmap region that is drawn; dstRect is where that region lands in the view.
	 */
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private PointF lastTouchPoint = new PointF();
	private float lastPinchDistance = 0;

	private SurfaceHolder surfaceHolder = null;
	private DcmScanPresenter presenter;
	int currentPos = 0;
	private volatile Thread playThread;
	private boolean paused = false;
	private volatile boolean playing = false;

	/**
	 * Handshake with the play thread: run posts a slideshow task only while this is true, and
	 * drawFrame sets it back to true after each paint.
	 */
	private volatile boolean frameReady = true;
	private int playStatus = STATUS_PAUSED;
	/**
	 * Set when horizontal clamping hits the left or right image edge; cleared on every finger
	 * lift.
	 */
	private boolean atEdge = false;

	ArrayList<String> imageRowkeys = new ArrayList();

	private List<DcmImg> pendingImages;

	/**
	 * Window of indices set up by setDcmImages(list, position) for a remote fetch.
	 */
	int startIndex;
	int endIndex;
	int imageWidth;
	int imageHeight;
	int viewHeight;
	int viewWidth;
	private boolean surfaceReady = false;
	private boolean initialized = false;
	private Context context;
	DocIndex docIndex;
	Bitmap currentBitmap;
	List<DcmImg> dcmImages;// 传递过来的所有影像数据
	public static int STATUS_PLAYING = 1;
	public static int STATUS_PAUSED = 2;
	StatusChangeListener statusChangeListener;
	public MonitorStateListener monitorStateListener;
	Handler messageHandler = new DcmShowHandler(this);

	public DicomShowSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setOnTouchListener(this);
	}

	public List<DcmImg> getDcmImages() {
		return dcmImages;
	}

	public void setMonitorStateListener(MonitorStateListener monitorStateListener){
		this.monitorStateListener = monitorStateListener;
	}

	public int getCurrentPos() {
		return currentPos;
	}

	/**
	 * Returns the last valid index rather than the count, so 20 images give 19; a null list gives
	 * 0.
	 */
	public int getBitmapNum() {
		if (dcmImages != null) {
			return this.dcmImages.size() - 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置数据
	 * @param dcmImages
	 */
	public void setDcmImages(final List<DcmImg> dcmImages) {
		// Resets to the first image. If image 0, and image 1 when there is one, are already on
		// disk, they are loaded locally; otherwise a remote window is requested from index 0.
		// docIndex must be set first, because its patient id builds the file paths.
		this.dcmImages = dcmImages;
		currentPos = 0;
		if(dcmImages != null && dcmImages.size() > 0){
			String firstItemPath = StoragePaths.getPatientPicPath(docIndex.getPatientId(), dcmImages.get(currentPos).getImgRowkey());
			if(dcmImages.size() > 1){
				String nextItemPath = StoragePaths.getPatientPicPath(docIndex.getPatientId(), dcmImages.get(currentPos+1).getImgRowkey());
				if(!FileUtils.isFileExists(firstItemPath) || !FileUtils.isFileExists(nextItemPath)) {
					setDcmImages(dcmImages, currentPos);
				} else {
					loadImageAt(currentPos);
				}
			}else{
				if(!FileUtils.isFileExists(StoragePaths.getPatientPicPath(docIndex.getPatientId(), dcmImages.get(0).getImgRowkey()))){
					setDcmImages(dcmImages, 0);
				} else {
					loadImageAt(currentPos);
				}
			}
		}
	}

	public void setDcmImages(final List<DcmImg> dcmImages,int position) {
		// endIndex is position + 19 when that is no larger than the list size, otherwise the last
		// index. For example, position 0 of 50 images gives 19, and position 0 of 10 images gives
		// 9. Only the start image goes to loadImageAsync, together with the whole list.
		startIndex = position;
		pendingImages = dcmImages; 
		// Passing 0 makes PlayButtonStateListener disable the play button.
		monitorStateListener.onClickableChanged(0);
		if (dcmImages != null && dcmImages.size() > 0) {
			this.dcmImages = dcmImages;
			if (startIndex + 19 <= dcmImages.size()) { 
				endIndex = startIndex + 19;
			} else {
				endIndex = dcmImages.size()-1;
			}
			loadImageAsync(dcmImages,dcmImages.get(startIndex));
		}
	}

	public int getShowBitmapIndex() {
		return currentPos;
	}

	/**
	 * 设置dcm文件对应的DocIndex，用于获取患者id
	 * @param docIndex
	 */
	public void setDcmIndex(DocIndex docIndex) {
		this.docIndex = docIndex;
	}

	public void setMaxZoom(float max) {
		maxZoom = max;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index, so events for a second finger match POINTER_DOWN
		// and POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastTouchPoint.set(event.getX(), event.getY());
				touchMode = 1;
				// A new VelocityTracker is obtained for each gesture and measures the horizontal
				// speed at release.
				velocityTracker = VelocityTracker.obtain();
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				} else {
					Log.i(logTag, "Velocity tracker is null");
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				float dist = this.getPinchDistance(event);
				// A pinch starts only when the fingers are more than 10 px apart, so a tiny
				// starting distance never becomes the divisor in zoomByPinch.
				if (dist > 10f) {
					this.touchMode = 2;
					this.lastPinchDistance = dist;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.touchMode == 1) {
					this.panByTouch(event);
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				} else {
					// In pinch mode, a move with only one pointer left is ignored, because
					// getPinchDistance reads two pointers.
					if (event.getPointerCount() == 1) {
						return true;
					}
					this.zoomByPinch(event);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				if (this.touchMode == 1) {
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					float vx = velocityTracker.getXVelocity();
					PointF ep = new PointF();
					ep.set(event.getX(), event.getY());
					if (this.atEdge) {
						Math.abs(vx);
					}
				}
				// Any lift ends the gesture, so lifting one finger of a pinch stops zooming until
				// a new pointer goes down.
				this.touchMode = 0;
				this.atEdge = false;
				break;
			default:
				break;
		}
		return true;
	}

	private float getPinchDistance(MotionEvent event) {
		// Straight-line distance between the first two pointers; fingers at (0,0) and (30,40) give
		// 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void zoomByPinch(MotionEvent event) {
		synchronized (DicomShowSurfaceView.class) {
			if (this.currentBitmap == null)
				return;
			float distance = this.getPinchDistance(event);
			float dist = distance;
			// Scale is relative to the previous move. Going from 100 to 150 multiplies zoomScale
			// by 1.5, so 2 becomes 3; the result is then clamped between 1 and maxZoom.
			float scale = dist / this.lastPinchDistance;
			this.lastPinchDistance = dist;

			this.zoomScale *= scale;
			this.zoomScale = Math.max(1, Math.min(this.zoomScale, this.maxZoom));
			// The rectangles are rebuilt from the new scale before clamping, because
			// clampDisplayRect reads srcRect's size.
			this.updateDisplayRect();
			this.clampDisplayRect();
			drawFrame();
		}
	}

	private void clampDisplayRect() {

		// Moves the centre rather than resizing. For example, with a width of 256 in a 512-wide
		// image and centerX at 100, 100 - 128 < 0, so centerX becomes 128 and srcRect spans 0 to
		// 256.
		int width = this.srcRect.right - this.srcRect.left;
		int height = this.srcRect.bottom - this.srcRect.top;

		if (this.centerX - width / 2 < 0) {
			this.centerX = width / 2;
			this.srcRect.left = 0;
			this.srcRect.right = width;
			atEdge = true;
		} else if (this.centerX + width / 2 >= this.imageWidth) {
			this.centerX = this.imageWidth - width / 2;
			this.srcRect.right = this.imageWidth;
			this.srcRect.left = this.srcRect.right - width;
			atEdge = true;
		} else {
			this.srcRect.left = this.centerX - width / 2;
			this.srcRect.right = this.srcRect.left + width;
		}

		if (this.centerY - height / 2 < 0) {
			this.centerY = height / 2;
			this.srcRect.top = 0;
			this.srcRect.bottom = height;
		} else if (this.centerY + height / 2 >= this.imageHeight) {
			this.centerY = this.imageHeight - height / 2;
			this.srcRect.bottom = this.imageHeight;
			this.srcRect.top = this.srcRect.bottom - height;
		} else {
			this.srcRect.top = this.centerY - height / 2;
			this.srcRect.bottom = this.srcRect.top + height;
		}
	}

	private void updateDisplayRect() {

		// Fits the image to the view keeping its aspect ratio, enlarges dstRect by zoomScale up to
		// the view size, then picks a bitmap region with dstRect's shape. A 512x512 image in a
		// 1080x1920 view at zoom 2 gets a dstRect that fills the view; rectRatio is then 0.5625,
		// so srcRect is 256 wide and 455 high around the centre.
		float bitmapRatio = (float) imageWidth / imageHeight;
		float viewRatio = (float) viewWidth / viewHeight;
		int rectWidth = viewWidth;
		int rectHeight = viewHeight;
		if (bitmapRatio < viewRatio) {
			rectWidth = (int) (viewHeight * bitmapRatio);
		} else {
			rectHeight = (int) (viewWidth / bitmapRatio);
		}
		// A zoomScale below 1 is forced back to 1, so the image never shrinks below its fitted
		// size.
		if (zoomScale > 1) {
			rectWidth = Math.min(viewWidth, (int) (rectWidth * zoomScale));
			rectHeight = Math.min(viewHeight, (int) (rectHeight * zoomScale));
		} else {
			zoomScale = 1;
		}
		dstRect.left = (viewWidth - rectWidth) / 2;
		dstRect.top = (viewHeight - rectHeight) / 2;
		dstRect.right = dstRect.left + rectWidth;
		dstRect.bottom = dstRect.top + rectHeight;

		float rectRatio = (float) rectWidth / rectHeight;
		if (rectRatio > bitmapRatio) {
			rectHeight = (int) (imageHeight / zoomScale);
			rectWidth = (int) (rectHeight * rectRatio);
		} else {
			rectWidth = (int) (imageWidth / zoomScale);
			rectHeight = (int) (rectWidth / rectRatio);
		}
		this.srcRect.left = this.centerX - rectWidth / 2;
		this.srcRect.top = this.centerY - rectHeight / 2;
		this.srcRect.right = this.srcRect.left + rectWidth;
		this.srcRect.bottom = this.srcRect.top + rectHeight;
	}

	final void resetZoom() {
		// Centres on the image at scale 1; maxZoom is set to 6 here, replacing any value from
		// setMaxZoom.
		maxZoom = 6f;
		zoomScale = 1f;
		centerX = imageWidth / 2;
		centerY = imageHeight / 2;
		updateDisplayRect();
	}

	final void drawFrame() {
		try {
			synchronized (DicomShowSurfaceView.class) {
				// The surfaceReady check skips painting after surfaceDestroyed until a later
				// surface callback sets it again.
				if (surfaceReady && currentBitmap != null) {
					this.frameReady = true;
					Canvas canvas = getHolder().lockCanvas();
					// The black fill covers the parts of the view outside dstRect.
					canvas.drawColor(Color.BLACK);
					canvas.drawBitmap(currentBitmap, srcRect, dstRect, new Paint());

					getHolder().unlockCanvasAndPost(canvas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void panByTouch(MotionEvent event) {
		synchronized (DicomShowSurfaceView.class) {
			if (this.currentBitmap == null)
				return;
			PointF point = new PointF();
			point.set(event.getX(), event.getY());
			// Deltas are truncated to whole pixels. The centre moves against the finger, so
			// dragging right by 20 px lowers centerX by 20 and the image follows the finger.
			int deltaX = (int) point.x - (int) this.lastTouchPoint.x;
			int deltaY = (int) point.y - (int) this.lastTouchPoint.y;
			this.lastTouchPoint = point;

			this.centerX -= deltaX;
			this.centerY -= deltaY;

			this.updateDisplayRect();
			this.clampDisplayRect();
			drawFrame();
		}
	}

	@Override
	public void run() {
		// The identity check lets togglePlayback replace the thread: an older loop exits once
		// playThread refers to a newer one.
		while (playing && Thread.currentThread() == playThread) {
			// At most one task is posted to the UI thread per 200 ms pass, about five per second.
			if (frameReady) {
				frameReady = false;
				post(new DcmSlideshowTask(DicomShowSurfaceView.this));
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// Restores the interrupt flag. The loop ends only when playing is false or a newer play
					// thread has replaced this one.
					Thread.currentThread().interrupt();//将当前线程的中断标志设置为true
				}
			} else {
				try {
					// If the last posted frame was not painted, the flag is forced back to true so
					// that the next pass posts again after a 200 ms wait.
					frameReady = true;					
					Thread.sleep(200);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	public int getCurrentPlayStatus() {
		return playStatus;
	}

	/**
	 * surface大小改变时的回调方法，此时开始绘制
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Records the new view size; if a bitmap is already present, the zoom resets and the frame
		// is redrawn at the new size.
		synchronized (DicomShowSurfaceView.class) {
			this.surfaceReady = true;
			dstRect.set(0, 0, width, height);
			this.viewHeight = height;
			this.viewWidth = width;
			if (this.currentBitmap != null) {
				this.resetZoom();
				drawFrame();
			}
		}
		// Clearing the flag makes a running play thread spend one 200 ms pass without posting.
		this.frameReady = false;
	}

	public void setCurrentPlayStatus(int status) {
		playStatus = status;
	}

	public void setCurrentPos(int pos) {
		this.currentPos = pos;
	}

	/**
	 * 创建surface之后的回调方法
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceReady = true;
	}

	/**
	 * surface销毁的回调方法
	 * （生命周期）
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.surfaceReady = false;

	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Setting playing to false and dropping playThread both end the run loop, and the
		// interrupt cuts short its sleep.
		if (playThread != null) {
			playing = false;
			playThread.interrupt();
			playThread = null;
		}
		if (currentBitmap != null) {
			if (!currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}
		}

		if (surfaceHolder != null) {
			surfaceHolder.getSurface().release();
			surfaceHolder.removeCallback(this);
			surfaceHolder = null;
		}

		// This is the same list object that was passed to setDcmImages, so clearing it also
		// empties the caller's list.
		if (dcmImages != null) {
			dcmImages.clear();
			dcmImages = null;
		}
		System.gc();
	}

	/**
	 * 播放图片
	 * @param status
	 */
	public void togglePlayback(boolean status) {
		if (status) {
			// Each true call starts a new thread; replacing playThread makes any earlier loop exit
			// on its next check.
			playing = true;
			frameReady = true;
			playThread = new Thread(this);
			playThread.start();
			setCurrentPlayStatus(STATUS_PLAYING);
			if (statusChangeListener != null) {
				statusChangeListener.onStatusChanged(STATUS_PLAYING);
			}
		} else {
			playing = false;
			frameReady = false;
			setCurrentPlayStatus(STATUS_PAUSED);
			if (statusChangeListener != null) {
				statusChangeListener.onStatusChanged(STATUS_PAUSED);
			}
		}
	}

	/**
	 * 显示图片
	 * @param pos
	 * @param status
	 */
	public void showImageAt(int pos, boolean status) {
		// Positions past the end are ignored; with a null list the call goes on, and loadImageAt
		// then does nothing.
		if (dcmImages != null && pos >= dcmImages.size()) {
			return;
		}
		// Playing mode only loads the image, while paused mode also reports the pause and the
		// position to the listener.
		if (status) {
			playing = true;
			frameReady = true;
			currentPos = pos;
			loadImageAt(currentPos);
		} else {
			playing = false;
			frameReady = false;
			currentPos = pos;
			setCurrentPlayStatus(STATUS_PAUSED);
			// 暂停后图像停留在当前播放位置
			if (statusChangeListener != null) {
				statusChangeListener.onStatusChanged(STATUS_PAUSED);
				statusChangeListener.onPositionChanged(currentPos);
			}
			loadImageAt(currentPos);
		}
	}

	public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
		this.statusChangeListener = statusChangeListener;
	}

	public StatusChangeListener getStatusChangeListener() {
		return this.statusChangeListener;
	}

	public void showNext() {
		if (this.dcmImages != null && this.dcmImages.size() > 0) {
			// At the last image the listener gets onNext, which PlaybackStatusListener uses to
			// move to the next group; with no listener a toast is shown.
			if (currentPos + 1 < dcmImages.size()) {
				currentPos = currentPos + 1;
				loadImageAt(currentPos);
				setCurrentPlayStatus(STATUS_PAUSED);
				if (statusChangeListener != null) {
					statusChangeListener.onStatusChanged(STATUS_PAUSED);
					statusChangeListener.onPositionChanged(currentPos);
				}
			} else {
				if (statusChangeListener != null) {
					statusChangeListener.onNext();
				} else {
					Toast.makeText(context, "当前为最后一张", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 显示上一页
	 */
	public void showPrevious() {
		// At index 0, or with no images, onPrevious is called on the listener instead.
		if (currentPos != 0 && this.dcmImages != null && this.dcmImages.size() > 0 && currentPos < dcmImages.size()) {
			currentPos = currentPos - 1;
			setCurrentPlayStatus(STATUS_PAUSED);
			loadImageAt(currentPos);
			if (statusChangeListener != null) {
				statusChangeListener.onStatusChanged(STATUS_PAUSED);
				statusChangeListener.onPositionChanged(currentPos);
			}
		} else {
			if (statusChangeListener != null) {
				statusChangeListener.onPrevious();
			} else {
				Toast.makeText(context, "当前为第一张", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void loadImageAt(int pos) {
		if (dcmImages != null) {
			// pos must be a valid index. An existing file is loaded by Glide with its disk cache
			// off into DcmImageLoadTarget, unless AppUtils reports that the context's activity is
			// gone; a missing file sends message 3 to messageHandler instead.
			String dcmImgPath = StoragePaths.getPatientPicPath(docIndex.getPatientId(), dcmImages.get(pos).getImgRowkey());
			if (FileUtils.isFileExists(dcmImgPath)) {
				if (AppUtils.isActivityAlive(context)) {
					Glide.with(context)
							.load(dcmImgPath)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.into(new DcmImageLoadTarget(this));
				}
			} else {
				// 本地没有该影像文件时通知 handler
				Message m = Message.obtain();
				m.what = 3;
				messageHandler.sendMessage(m);
			}
		}
	}

	void loadImageAsync(List<DcmImg> pendingImages, DcmImg img) {
		// Requests one image through the presenter's model; the subscribed DcmReportObserver2
		// receives that image and the whole pending list.
		presenter.getModel().fetchReportDetail(docIndex, img.getImgRowkey())
				.subscribe(new DcmReportObserver2(this, context, img, pendingImages));
	}

	/**
	 * Implemented in this package by PlaybackStatusListener; onNext and onPrevious fire at the
	 * ends of the image list.
	 */
	public interface StatusChangeListener {
		public void onStatusChanged(int i);

		public void onPositionChanged(int pos);

		public void onNext();

		public void onPrevious();
	}

	/**
	 * Implemented by PlayButtonStateListener: 0 disables the play button, and any other value
	 * enables it.
	 */
	public interface MonitorStateListener{
		public void onClickableChanged(int i);
	}

	public void setPresenter(DcmScanPresenter presenter2) {
		this.presenter = presenter2;
	}
}
