/*
 * Lets the user crop a photo and uses it as their profile picture. If the intent flags are 1, the
 * image comes from the file path in the "path" extra. If they are 2, it comes from a bitmap in the
 * "data" extra. Either way it is stretched to 600x800 and shown in a square crop view. At creation
 * a gateway request fetches the upload server address into fileServer. Tapping the button crops
 * the image, shows it on UserInfoActivity.user_img, writes it as a PNG through screencap (which
 * sets SavePath), then posts that file from a background thread through upload, and finishes.
 */
package com.renravia.deminapp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.common.util.Logger;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.ServerParams;
import com.rallemex.gateway.terminalBean.ServerParamsReq;
import com.rallemex.gateway.terminalBean.ServerParamsRsp;
import com.edmodo.cropper.CropImageView;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CutImg extends TouchLoadingActivity {

	private static final int ON_TOUCH = 1;

	private static final int ROTATE_NINETY_DEGREES = 90;

	/**
	 * Bundle keys under which the aspect-ratio fields are saved and restored across instance-state
	 * changes.
	 */
	private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";

	private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";

	/**
	 * Equal X and Y values make the crop rectangle square.
	 */
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

	/**
	 * These fields are saved and restored with the instance state, while the crop view is
	 * configured from the constant in onCreate.
	 */
	private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;

	private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;

	String path;
	
	Bitmap bmp;

	Button btnUse;

	Bitmap croppedImage;

	private IGradevinManager mGManager;

	/**
	 * Stays null until the gateway's onSuccess fills it, and the click handler refuses to crop
	 * while it is null.
	 */
	private String fileServer; // 文件上传服务器地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_img);

		mGManager = ManagerFactory.getInstance()
				.getMyGradevinManager();

		final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);

		// The intent flags act as the source selector: 1 means a file path and 2 means an inline
		// bitmap. Any other value leaves the crop view without an image.
		int flag = getIntent().getFlags();

		if (flag == 1) {
			path = getIntent().getStringExtra("path");
			// scaleImg stretches to exactly 600x800 whatever the source shape, so a 1200x1200
			// photo is scaled by 0.5 horizontally and about 0.667 vertically.
			bmp = scaleImg(BitmapFactory.decodeFile(path), 600, 800);
			cropImageView.setImageBitmap(bmp);
		} else if (flag == 2) {
			bmp = (Bitmap) getIntent().getExtras().get("data");
			bmp = scaleImg(bmp, 600, 800);
			cropImageView.setImageBitmap(bmp);
		}
		
		// Requested up front so the address is usually known before the user taps the button.
		getServerInfo();

		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.user_pic);
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
		btnUse = (Button) findViewById(R.id.useThis);
		btnUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a server address, the handler re-requests it and keeps the screen open,
				// so the user has to tap again once the response arrives.
				if (fileServer == null) {
					getServerInfo();
					return;
				}
				croppedImage = cropImageView.getCroppedImage();
				UserInfoActivity.user_img.setImageBitmap(croppedImage);
				// 将图片保存到本地
				try {
					// Upload starts only if the PNG was written, because the thread re-reads the
					// file at SavePath that screencap just set.
					if (screencap(croppedImage)) {
					// 将图片上传到服务器
					new Thread() {
						public void run() {
							try {
								Logger.getLogger().d("fileServer:" + fileServer);
								upload(new FileInputStream(SavePath), mGManager.getUserInfo().userPhone+".png", "f", fileServer
										+ "u.jsp");
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
						};
					}.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Finishing does not wait for the upload thread, which keeps running after the
				// activity closes.
				finish();
			}
		});

	}

	/**
	 * Sends a ServerParamsReq through the gateway on commit and stores only the fileServer field
	 * of a successful response. Failures are ignored and leave the previous value in place.
	 */
	private void getServerInfo() {
		  ServerParamsReq spr = new ServerParamsReq();
		  Logger.getLogger().d(spr.toString());
		  ServerParams sp = new ServerParams(spr, new OnGatewayListener<ServerParamsRsp>() {
		   @Override
		   public void onSuccess(ServerParamsRsp result) {
		    Logger.getLogger().d(result.toString());
		    fileServer = result.fileServer;
		   }
		   @Override
		   public void onFailure(int errorCode, String errorMsg) {
		   }
		   @Override
		   public void onStart() {
		   }
		  });

		  sp.commit();
		 }

	/**
	 * Written by screencap on the UI thread and read by the upload thread started right after it.
	 */
	String SavePath;

	/**
	 * Writes the bitmap to the external storage root as "<userPhone>.png". It returns true after a
	 * flushed and closed write, and false if any exception occurs.
	 */
	private boolean screencap(Bitmap bitmap) {
		Canvas canvas = new Canvas();
		canvas.setBitmap(bitmap);
		// 设置图片名称
		SavePath = Environment.getExternalStorageDirectory().getPath() + "/" + mGManager.getUserInfo().userPhone+".png";
		Logger.getLogger().d("SavePath:"+SavePath);
		try {
			OutputStream fos = new FileOutputStream(SavePath);
			// PNG is lossless, so Android ignores the quality argument 10.
			bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
			fos.flush();
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Builds a multipart/form-data POST by hand. The first part is a text field "path" holding
	 * "userPic/" plus the first seven characters of the user's phone. The second part is the file,
	 * under FieldName and FileName. The returned string is the empty initial value on every path.
	 */
	public String upload(InputStream is, String FileName, String FieldName,
			String urlString) {
		String re = "";

		HttpURLConnection conn = null;
		String end = "\r\n";
		String twoHyphens = "--";
		// This boundary must match the Content-Type header. Each part opens with "--" + boundary +
		// CRLF, and the body ends with "--" + boundary + "--".
		String boundary = "*****";
		int bytesRead;
		byte[] buffer;
		int maxBufferSize = 1 * 1024 * 1024;
		DataOutputStream dos = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);

			dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"path\""
					+ end);
			dos.writeBytes(end);
			// substring(0, 7) needs a phone of at least seven characters; an eleven-digit phone
			// contributes its first seven digits.
			dos.writeBytes("userPic/"+mGManager.getUserInfo().userPhone.substring(0, 7)+end);

			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"" + FieldName
					+ "\";" + " filename=\"" + FileName + "\"" + end);
			dos.writeBytes(end);

			buffer = new byte[maxBufferSize];
			// Copies in chunks of up to 1 MiB until read returns -1 at end of stream.
			bytesRead = is.read(buffer, 0, buffer.length);
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesRead = is.read(buffer, 0, buffer.length);
			}
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			is.close();
			dos.flush();
			dos.close();
		} catch (MalformedURLException e) {
			System.out.println("From ServletCom CLIENT REQUEST:" + e);
		} catch (IOException e) {
			System.out.println("From ServletCom CLIENT REQUEST:" + e);
			// On a write failure the input, output and connection are released, and the method
			// returns without reading any response.
			try { is.close(); } catch (IOException ignored) { }
			if (dos != null) {
				try { dos.close(); } catch (IOException ignored) { }
			}
			if (conn != null) {
				conn.disconnect();
			}
			return re;
		}
		// no connection was opened, so there is no response to read
		if (conn == null) {
			return re;
		}
		try {
			// Opening the input stream makes HttpURLConnection complete the exchange. At most 1024
			// bytes of the reply are read and then dropped.
			DataInputStream inStream = new DataInputStream(
					conn.getInputStream());
			byte[] b = new byte[1024];
			inStream.read(b);
			inStream.close();
		} catch (IOException e) {
			System.out.println("From (ServerResponse): " + e);
		}

		return re;

	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt(ASPECT_RATIO_X, mAspectRatioX);
		bundle.putInt(ASPECT_RATIO_Y, mAspectRatioY);
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		mAspectRatioX = bundle.getInt(ASPECT_RATIO_X);
		mAspectRatioY = bundle.getInt(ASPECT_RATIO_Y);
	}

	// 缩放原图
	protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		// The two axes are scaled independently, so the aspect ratio is not kept; 300x400 gives
		// scales 2.0 and 2.0.
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}
}
