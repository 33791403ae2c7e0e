/*
 * Text and byte client over a TCP socket. connect opens the socket and wraps its streams; after
 * that, string writes append an end marker, and string reads gather decoded chunks into a shared
 * buffer until that marker appears. The text buffer and the pending-byte buffer keep state across
 * calls, so text left after one marker is returned by the next read without touching the socket.
 * The byte-level read and write overloads skip the marker and the buffer. connect must come before
 * any read or write, and disConnect closes both streams and the socket.
 */
package com.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class Socketer {
    /**
     * Timeouts are in milliseconds; a socket read timeout of 0 means reads block with no limit.
     */
    protected static final int CONNECT_TIMEOUT = 10 * 1000;
    protected static final int CLOSE_TIMEOUT = 3 * 1000;
    protected static final int READ_TIMEOUT = 0;

    /**
     * Marks the end of each string message: write(String) appends it and read() searches for it.
     * The default is a single NUL character.
     */
    protected String mEndSign = "\0";
    /**
     * Holds decoded text not yet returned; anything after the first marker waits here for the next
     * read().
     */
    protected StringBuffer mBuffer = new StringBuffer();
    protected Socket mSocket;
    protected BufferedInputStream mReader;
    protected BufferedOutputStream mWriter;
    protected InetSocketAddress mRemoteAddr;
    protected int mConnectTimeout = CONNECT_TIMEOUT;
    protected int mCloseTimeOut = CLOSE_TIMEOUT;
    protected int mReadTimeOut = READ_TIMEOUT;
    /**
     * Decodes with the platform default charset, which write(String) also uses to encode;
     * malformed or unmappable bytes become replacement characters instead of throwing.
     */
    private final CharsetDecoder mDecoder = Charset.defaultCharset().newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    /**
     * Holds the bytes of an incomplete character left from the previous chunk; starts empty.
     */
    private ByteBuffer mPending = ByteBuffer.allocate(0);

    /**
     * Splits at the first colon into host and port, so "box:9000" gives host box and port 9000.
     * When EmptyUtils.isEmpty(url) holds, the address stays null and connect() later returns
     * without connecting.
     */
    public Socketer(String url) {
        if (!EmptyUtils.isEmpty(url)) {
            String ip = url.substring(0, url.indexOf(":"));
            String port = url.substring(url.indexOf(":") + 1);
            mRemoteAddr = new InetSocketAddress(ip, ParseUtil.parseInt(port));
        }
    }

    public Socketer(String hostName, int port) {
        mRemoteAddr = new InetSocketAddress(hostName, port);
    }

    public Socketer(InetSocketAddress address) {
        mRemoteAddr = address;
    }

    /**
     * The timeout setters only take effect on the next connect(), which is where they are applied
     * to the socket.
     */
    public void setConnectTimeOut(int timeOut) {
        mConnectTimeout = timeOut;
    }

    public void setCloseTimeOut(int timeOut) {
        mCloseTimeOut = timeOut;
    }

    public void setReadTimeOut(int timeOut) {
        mReadTimeOut = timeOut;
    }

    /**
     * With no address this only logs and returns, leaving isConnected() false. A failed or
     * timed-out connect throws IOException before the streams are created.
     */
    public void connect() throws IOException, IllegalArgumentException {
        if (mRemoteAddr == null) {
            Logger.getLogger().e("connect():mRemoteAddr->" + mRemoteAddr);
            return;
        }

        Logger.getLogger().d("connect():remoteIp->" + (mRemoteAddr.getAddress() != null ? mRemoteAddr.getAddress().getHostAddress() : mRemoteAddr.getHostName()) + " remotePort->" + mRemoteAddr.getPort());

        mSocket = new Socket();
        mSocket.connect(mRemoteAddr, mConnectTimeout);
        mSocket.setKeepAlive(true);
        // SO_LINGER takes whole seconds, so the millisecond value is rounded up: 3000 gives 3,
        // 1500 gives 2, and 0 gives 0.
        mSocket.setSoLinger(true, (mCloseTimeOut + 999) / 1000);
        mSocket.setSoTimeout(mReadTimeOut);
        mReader = new BufferedInputStream(mSocket.getInputStream());
        mWriter = new BufferedOutputStream(mSocket.getOutputStream());
    }

    /**
     * Returns the text before the next end marker and removes the marker from the buffer. If the
     * stream ends before any marker arrives, it returns "" and keeps the partial text buffered for
     * a later call.
     */
    public String read() throws IOException {
        Logger.getLogger().d("read() start...");
        if (!isConnected()) {
            Logger.getLogger().e("read():isConnected->" + isConnected());
            throw new IOException("read failed!");
        }

        byte[] b = new byte[1024];

        int length;

        // Reads 1 KB chunks until the separator appears or the stream ends. Bytes are decoded
        // with the platform charset; an incomplete character waits for the next chunk.
        while ((mBuffer.toString().indexOf(mEndSign) < 0) && ((length = mReader.read(b)) > 0)) {
            mBuffer.append(decode(b, length));
        }

        int index;

        String readString = "";

        // With "ab\0cd\0" buffered, this returns "ab" and leaves "cd\0", so the next call returns
        // "cd" without reading the socket.
        if ((index = mBuffer.toString().indexOf(mEndSign)) != -1) {
            readString = mBuffer.substring(0, index);
            // The delete uses the marker's length, so markers of more than one character are
            // removed whole.
            mBuffer.delete(0, index + mEndSign.length());
        }

        Logger.getLogger().d("read():sb->" + mBuffer.toString());
        Logger.getLogger().d("read():readString->" + readString);
        Logger.getLogger().d("read() end...");
        return readString;
    }

    /**
     * Reads straight from the buffered stream; text already decoded into mBuffer is not returned
     * by the byte overloads.
     */
    public int read(byte[] buffer) throws IOException {
        return mReader.read(buffer);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return mReader.read(b, off, len);
    }

    public void write(String data) throws IOException {
        if (!isConnected()) {
            Logger.getLogger().e("write():isConnected->" + isConnected());
            throw new IOException("write failed!");
        }
        data += mEndSign;
        mWriter.write(data.getBytes());
        // The flush sends each message at once instead of leaving it in the output buffer.
        mWriter.flush();
        Logger.getLogger().d("write():data->" + data);
    }

    public void write(byte[] buffer) throws IOException {
        if (!isConnected()) {
            Logger.getLogger().e("write():isConnected->" + isConnected());
            throw new IOException("write failed!");
        }
        mWriter.write(buffer);
        mWriter.flush();
        Logger.getLogger().d("write():buffer->" + new String(buffer));
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (!isConnected()) {
            Logger.getLogger().e("write():isConnected->" + isConnected());
            throw new IOException("write failed!");
        }
        mWriter.write(b, off, len);
        mWriter.flush();
        Logger.getLogger().d("write():buffer->" + new String(b));
    }

    /**
     * Does nothing when not connected. A failure to close a stream is printed and ignored, so the
     * socket is still closed. Setting mSocket to null makes isConnected() false afterwards.
     */
    public void disConnect() {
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
     * Puts the leftover bytes in front of the new chunk and decodes with endOfInput false, so a
     * character split across chunks is kept rather than replaced. For example, if a UTF-8 chunk
     * ends with two bytes of a three-byte character, those two stay in mPending and are decoded
     * together with the next chunk.
     */
    private String decode(byte[] b, int length) {
        ByteBuffer in = ByteBuffer.allocate(mPending.remaining() + length);
        in.put(mPending).put(b, 0, length);
        in.flip();
        // The capacity is bounded by maxCharsPerByte times the input size, so the decoder never
        // runs out of output room.
        CharBuffer out = CharBuffer.allocate((int) (in.remaining() * mDecoder.maxCharsPerByte()) + 1);
        mDecoder.decode(in, out, false);
        // Keeps the undecoded tail, from the decoder's stop position to the limit, as the next
        // pending bytes.
        mPending = in.slice();
        out.flip();
        return out.toString();
    }

    private void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
