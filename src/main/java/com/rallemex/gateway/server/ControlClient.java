/*
 * Runs one accepted control connection on its own thread. run first sends a login_respond message,
 * then reads JSON messages that end with a terminator and passes each one whose cmd is not
 * AD_HEART to the listener. read and write share the socket streams and mEndSign, so both ends
 * must use the same terminator, and mBuffer carries leftover characters from one read to the next.
 * The loop ends when a read returns empty text or an IOException occurs, and the finally block
 * then closes the streams and the socket.
 */
package com.rallemex.gateway.server;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class ControlClient extends Thread {
	private static final String LOGIN_RESPOND = "login_respond";
	private Socket mSocket;
	private ControlServer.OnServerRcvListener<ControlClient> mListener;
	private boolean mIsStop = false;
	private HeartThread mHeartThread;
	private InputStreamReader mReader;
	private BufferedOutputStream mWriter;
	/**
	 * write appends this terminator and read searches for it; the default is the NUL character.
	 */
	private String mEndSign = "\0";
	/**
	 * Holds characters that were received but not yet returned, which may already include the
	 * start of the next message.
	 */
	private StringBuffer mBuffer = new StringBuffer();
	
	public ControlClient(Socket s,ControlServer.OnServerRcvListener<ControlClient> l) {
		mSocket = s;
		mListener = l;
	    try {
	    	mReader = new InputStreamReader(new BufferedInputStream(mSocket.getInputStream()));
	        mWriter = new BufferedOutputStream(mSocket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		if (mHeartThread != null) {
			mHeartThread.stopRun();
		}
		try {
			ControlMsg msg = new ControlMsg();
			msg.cmd = LOGIN_RESPOND;
			write(msg);
			
			while (!mIsStop) {
				String rcvMsg = read();
				// read returns an empty string when the stream ends before a terminator arrives,
				// so this check also detects a closed connection.
				if (EmptyUtils.isEmpty(rcvMsg)) {
					return;
				}
				ControlMsg controlMsg = parseControlMsg(rcvMsg);
				if (!controlMsg.cmd.equals(ControlCmd.AD_HEART) 
						&& mListener != null
						) {
					// The listener runs on this connection's thread, so a slow onRcv delays
					// reading the next message.
					mListener.onRcv(this,controlMsg);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			// The finally block also runs when the loop exits normally, so the socket is closed
			// however the loop ends.
			mIsStop = true;
			disConnect();
			if (mHeartThread != null) {
				mHeartThread.stopRun();
			}
		}
	}
	
	private ControlMsg parseControlMsg(String json) {
		return new GsonBuilder().create().fromJson(json, ControlMsg.class);
	}
	
	public String read()throws IOException {
		Logger.getLogger().d("read() start...");
		if (!isConnected()) {
			Logger.getLogger().e("read():isConnected->" + isConnected());
			throw new IOException("read failed!");
		}
		String readString = "";
		
		char[] cArray = new char[1024];
	    // Reads 1024-character chunks until a terminator is buffered or the stream gives back
	    // nothing.
	    while (mBuffer.toString().indexOf(mEndSign) < 0) {
			int readLenth = mReader.read(cArray);
			if (readLenth <= 0) {
				break;
			}
			mBuffer.append(cArray, 0, readLenth);
	    }
	    int index = mBuffer.toString().indexOf(mEndSign);
	    if (index != -1) {
	    	readString = mBuffer.substring(0, index);
	    	// For example, the buffer "ab\0cd" gives "ab" and leaves "cd" for the next call; the
	    	// delete removes one character past the message for the terminator.
	    	mBuffer.delete(0, index + 1);
	    }
	    Logger.getLogger().d("read():sb->" + mBuffer.toString());
	    Logger.getLogger().d("read():readString->" + readString);
	    Logger.getLogger().d("read() end...");
		return readString;
	}

	
	public void write(ControlMsg msg)throws IOException {
		String data = new GsonBuilder().create().toJson(msg);
		write(data);
	}
	
	public void write(String data) throws IOException {
		// Throws instead of writing when the socket is null or not connected.
		if (!isConnected()) {
			Logger.getLogger().e("write():isConnected->" + isConnected());
			throw new IOException("write failed!");
		}
		data = data + mEndSign;

	    // getBytes encodes with the platform default charset, and the reader decodes with the
	    // default charset as well.
	    mWriter.write(data.getBytes());
	    mWriter.flush();
	    Logger.getLogger().d("write():data->" + data);
	}
	
	public void disConnect() {
		// disConnect sets mSocket to null after closing, so a second call only logs and returns.
		if (!isConnected()) {
			Logger.getLogger().e("disConnect():isConnected->" + isConnected());
			return;
		}
		close(mReader);
		close(mWriter);
		try {
			if (mSocket != null) {
				mSocket.close();
				mSocket = null;
			}
			Logger.getLogger().d("disConnect() success!");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.getLogger().e("disConnect() failed!");
		}
	}
	
	public void setEndSign(String endSign) {
		mEndSign = endSign;
	}
	
	public boolean isConnected() {
		return mSocket != null && mSocket.isConnected();
	}
	
	/**
	 * A close failure is printed and ignored, so disConnect still goes on to close the socket.
	 */
	private void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class HeartThread extends Thread {
		private boolean mIsStop = false;
		private String HEART_CMD = "heartBeat";

		@Override
		public void run() {
			try {
				while (!mIsStop) {
					ControlMsg msg = new ControlMsg();
					msg.cmd = HEART_CMD;
					write(msg);
					SystemUtils.sleep(60000);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				stopRun();
			}
		}
		
		public void stopRun() {
			mIsStop = true;
		}
	}
}
