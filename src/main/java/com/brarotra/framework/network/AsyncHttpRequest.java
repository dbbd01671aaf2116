/*
 * Runs one HTTP request on its own thread and hands the outcome to an Android Handler as a Bundle.
 * Each start overload stores a RunInternal task and then starts the thread, and run executes that
 * task. The task either sends a plain request or POSTs a Java-serialized object. On status 200 the
 * response body goes to an InputStreamProcessor, which writes the result under KEY_RESPONSE;
 * otherwise NO_CONNECTION or OUT_OF_SERVICE is stored there instead. invokeHandler posts the
 * Bundle unless cancel was called first.
 */
package com.brarotra.framework.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarotra.framework.utilities.SafeObjectInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Example
 * 
 * new AsyncHttpRequest(new Handler(new Handler.Callback() {
 *          public boolean handleMessage(Message message) {
 *              Bundle responseBundle = message.getData();
 *              String responseString = responseBundle.getString(AsyncHttpRequest.KEY_RESPONSE);
 *              return true;
 *          }
 *      })
 * ).start(url);
 * 
 */
public class AsyncHttpRequest extends Thread
{
    /**
     * Key under which every Bundle sent to the handler carries its result, whether that is
     * response data or one of the two status strings below.
     */
    public final static String KEY_RESPONSE = "response";

    /**
     * Stored under KEY_RESPONSE whenever the server answers with any status other than 200.
     */
    public final static String NO_CONNECTION = "NoConnection";
    /**
     * Stored under KEY_RESPONSE when an IOException occurs or the processor returns false.
     */
    public final static String OUT_OF_SERVICE = "OutOfService";

    private static final String ENCODING = "UTF-8";

    /**
     * Connect timeout in seconds; the request code multiplies it by 1000, so 10f becomes 10000 ms.
     */
    private static final float TIME_OUT = 10f;

    private final Handler mHandler;

    /**
     * Read only in invokeHandler, so once it is set the result Bundle is not delivered even if the
     * request completes.
     */
    private boolean isCanceled;

    /**
     * Task chosen by a start overload; it stays null if the inherited no-argument start is called,
     * and run then does nothing.
     */
    private RunInternal runInternal;

    /**
     * Default processor for the start overloads that take no processor; it keeps no fields, so one
     * shared instance serves them all.
     */
    public static ToStringProcessor toStringProcessor = new ToStringProcessor();

    /**
     * Turns a successful response body into Bundle entries. Returning false makes the caller put
     * OUT_OF_SERVICE under KEY_RESPONSE, overwriting anything the processor stored under that key.
     */
    public static interface InputStreamProcessor
    {
        public boolean process(InputStream stream, Bundle responseBundle);
    }

    public AsyncHttpRequest(Handler handler)
    {
        mHandler = handler;
    }

    @Override
    public void run()
    {
        if (runInternal != null)
            runInternal.run();
    }

    /**
     * Marks the request cancelled and interrupts the thread; the result is dropped in
     * invokeHandler, and the connection is not closed here.
     */
    public void cancel()
    {
        isCanceled = true;
        interrupt();
    }

    public void start(final String url)
    {
        start(url, toStringProcessor);
    }

    /**
     * The task is stored before Thread.start because run reads runInternal on the new thread. A
     * Thread can start only once, so a second start call on the same instance throws
     * IllegalThreadStateException.
     */
    public void start(final String url, final InputStreamProcessor inputStreamProcessor)
    {
        runInternal = new RunInternal()
        {
            public void run()
            {
                request(url, inputStreamProcessor);
            }
        };
        start();
    }

    public void start(final String url, final Object data)
    {
        start(url, data, toStringProcessor);
    }

    /**
     * Same pattern as the plain request, but the task POSTs data written with ObjectOutputStream.
     */
    public void start(final String url, final Object data, final InputStreamProcessor inputStreamProcessor)
    {
        runInternal = new RunInternal()
        {
            public void run()
            {
                sendObject(url, data, inputStreamProcessor);
            }
        };
        start();
    }

    /**
     * Status 200 hands the body to the processor, any other status gives NO_CONNECTION, and an
     * IOException while connecting or reading gives OUT_OF_SERVICE. The connection is disconnected
     * in finally before the handler is told, so the processor must read everything it needs inside
     * process.
     */
    private void request(String url, InputStreamProcessor inputStreamProcessor)
    {
        HttpURLConnection conn = null;
        Bundle b = new Bundle();
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout((int) (TIME_OUT * 1000));
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                if (!inputStreamProcessor.process(conn.getInputStream(), b))
                    b.putString(KEY_RESPONSE, OUT_OF_SERVICE);
            }
            else
                b.putString(KEY_RESPONSE, NO_CONNECTION);
        }
        catch (IOException e)
        {
            b.putString(KEY_RESPONSE, OUT_OF_SERVICE);
        }
        finally
        {
            if (conn != null)
                conn.disconnect();
        }
        invokeHandler(b);
    }

    /**
     * The object is written and the stream closed before getResponseCode, which sends the request
     * and waits for the reply. An object that cannot be serialized raises
     * NotSerializableException, an IOException, and so yields OUT_OF_SERVICE.
     */
    private void sendObject(String url, Object objectData, InputStreamProcessor inputStreamProcessor)
    {
        HttpURLConnection conn = null;
        Bundle b = new Bundle();
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout((int) (TIME_OUT * 1000));
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/x-java-serialized-object");
            conn.connect();

            OutputStream outputStream = conn.getOutputStream();
            ObjectOutputStream objOutputStrm = new ObjectOutputStream(outputStream);
            objOutputStrm.writeObject(objectData);
            objOutputStrm.flush();
            objOutputStrm.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                if (!inputStreamProcessor.process(conn.getInputStream(), b))
                    b.putString(KEY_RESPONSE, OUT_OF_SERVICE);
            }
            else
                b.putString(KEY_RESPONSE, NO_CONNECTION);
        }
        catch (IOException e)
        {
            b.putString(KEY_RESPONSE, OUT_OF_SERVICE);
        }
        finally
        {
            if (conn != null)
                conn.disconnect();
        }
        invokeHandler(b);
    }

    /**
     * A null handler or a cancelled request sends nothing, and any exception from the Handler is
     * swallowed so the worker thread simply ends.
     */
    private void invokeHandler(Bundle b)
    {
        try
        {
            if (mHandler != null && !isCanceled)
            {
                Message msg = mHandler.obtainMessage();
                msg.setData(b);
                mHandler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Reads one serialized object from the body through SafeObjectInputStream and stores it with
     * putSerializable. The cast to T is unchecked, so a wrong type surfaces only where the
     * receiver casts the value. ClassNotFoundException and IOException both return false.
     */
    public static class ToObjectProcessor<T extends Serializable> implements InputStreamProcessor
    {
        @Override
        public boolean process(InputStream inputStream, Bundle b)
        {
            try
            {
                ObjectInputStream objectInputStream = new SafeObjectInputStream(inputStream);
                T scoreBoardInfo = (T) objectInputStream.readObject();
                b.putSerializable(KEY_RESPONSE, scoreBoardInfo);
                return true;
            }
            catch (ClassNotFoundException e)
            {
            }
            catch (IOException e)
            {
            }
            return false;
        }
    }

    /**
     * Reads the body as UTF-8 lines and rejoins them with '\n', so every line, the last included,
     * ends in a newline: a body of "a\r\nb" becomes "a\nb\n". A null stream gives an empty string
     * and still returns true.
     */
    public static class ToStringProcessor implements AsyncHttpRequest.InputStreamProcessor
    {
        @Override
        public boolean process(InputStream stream, Bundle b)
        {
            String string;
            try
            {
                StringBuilder outputBuilder = new StringBuilder();
                if (stream != null)
                {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, ENCODING));
                    while (null != (string = reader.readLine()))
                    {
                        outputBuilder.append(string).append('\n');
                    }
                }
                b.putString(KEY_RESPONSE, outputBuilder.toString());
                return true;
            }
            catch (IOException e)
            {
            }
            return false;
        }
    }

    private interface RunInternal
    {
        public void run();
    }
}
