package se.zalvivex.prti1516e;

import hla.rti1516e.exceptions.NotConnected;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * One end of the connection between an LRC and the CRC: Java object streams over one socket.
 * Frames are requests (id, method name, parameter types, arguments) that the other end answers
 * with a reply (result or exception), one-way calls, and one-way messages. A reader thread hands
 * each incoming request, call and message to the handler, in order; requests are answered on it.
 */
public class Connection {

	/** What an end does with what arrives. */
	public interface Handler {
		/** Runs a request or a one-way call; what it returns or throws is the reply. */
		Object invoke(String method, Class<?>[] types, Object[] args) throws Throwable;

		/** Acts on a one-way message. */
		void message(Object message);

		/** The connection has closed. */
		void closed();
	}

	/** The message that asks an LRC to print its internal data. */
	public static final String DUMP = "DUMP";

	private final Socket socket;
	private final ObjectOutputStream out;
	private final ObjectInputStream in;
	/**
	 * Replies that have arrived, keyed by request id. This map's monitor also guards lastId.
	 */
	private final Map<Integer, Object[]> replies = new HashMap<Integer, Object[]>();
	private int lastId;
	private volatile boolean closed;

	public Connection(Socket socket) throws IOException {
		this.socket = socket;
		// Requests block until their reply, so small frames are sent at once rather than held back
		// by Nagle's algorithm.
		socket.setTcpNoDelay(true);
		out = new ObjectOutputStream(socket.getOutputStream());
		// The ObjectInputStream constructor blocks until it reads the peer's stream header.
		// Flushing our header first keeps both ends from waiting on each other forever.
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
	}

	/** Starts the reader thread. */
	public void start(final Handler handler, String threadName) {
		Thread reader = new Thread(threadName) {
			public void run() {
				read(handler);
			}
		};
		// Daemon, so an open connection does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	private void read(Handler handler) {
		try {
			while (true) {
				// Frame layouts: reply {kind, id, result, thrown}; message {kind, payload};
				// request and call {kind, id, method, types, args}.
				Object[] frame = (Object[]) in.readObject();
				String kind = (String) frame[0];
				if (kind.equals("reply")) {
					synchronized (replies) {
						replies.put((Integer) frame[1], frame);
						replies.notifyAll();
					}
				} else if (kind.equals("message")) {
					// Handlers run on this thread. A handler that itself waits in call() on this
					// connection never gets its reply, because only this thread reads replies.
					handler.message(frame[1]);
				} else {
					Object result = null;
					Throwable thrown = null;
					try {
						result = handler.invoke((String) frame[2], (Class<?>[]) frame[3], (Object[]) frame[4]);
					} catch (Throwable t) {
						thrown = t;
					}
					// Only requests are answered. A one-way call's exception is printed and
					// otherwise dropped.
					if (kind.equals("request")) {
						send(new Object[] { "reply", frame[1], result, thrown });
					} else if (thrown != null) {
						thrown.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			// end of stream or a broken socket: the connection is over
		}
		close();
		// Wakes every waiting call(), which then sees closed and throws NotConnected.
		synchronized (replies) {
			replies.notifyAll();
		}
		handler.closed();
	}

	private void send(Object[] frame) throws NotConnected {
		// One writer at a time, so frames from different threads never interleave in the stream.
		synchronized (out) {
			try {
				out.writeObject(frame);
				// reset makes an object sent again be written afresh, not as a back-reference to
				// its earlier state. It also stops the stream's handle table from growing.
				out.reset();
				out.flush();
			} catch (IOException e) {
				close();
				throw new NotConnected("Connection lost: " + e.getMessage());
			}
		}
	}

	/** Sends a request and waits for its reply: returns its result or throws its exception. */
	public Object call(String method, Class<?>[] types, Object[] args) throws Throwable {
		int id;
		synchronized (replies) {
			// Ids start at 1. One-way calls carry 0.
			id = ++lastId;
		}
		send(new Object[] { "request", id, method, types, args });
		Object[] reply;
		synchronized (replies) {
			// The reply may arrive before we wait, so it is tested under the lock. The loop also
			// covers spurious wakeups.
			while (!replies.containsKey(id) && !closed) {
				replies.wait();
			}
			reply = replies.remove(id);
		}
		// Null when the connection closed with no reply for this id.
		if (reply == null) {
			throw new NotConnected("Connection lost");
		}
		// The exception thrown at the other end is rethrown here as it is.
		if (reply[3] != null) {
			throw (Throwable) reply[3];
		}
		return reply[2];
	}

	/** Sends a call that gets no reply. */
	public void oneWay(String method, Class<?>[] types, Object[] args) {
		try {
			send(new Object[] { "call", 0, method, types, args });
		} catch (NotConnected e) {
			// the other end has gone; its side is cleaned up when the reader sees the close
		}
	}

	/** Sends a one-way message. */
	public void sendMessage(Object message) {
		try {
			send(new Object[] { "message", message });
		} catch (NotConnected e) {
			// as for oneWay
		}
	}

	/** Asks the LRC at the other end to print its internal data. */
	public void requestDump() {
		sendMessage(DUMP);
	}

	public boolean isClosed() {
		return closed;
	}

	public String getRemoteAddress() {
		return socket.getInetAddress().getHostName() + ":" + socket.getPort();
	}

	public void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Calls the method of type on target; the exception the method throws is thrown as it is. */
	public static Object invoke(Class<?> type, Object target, String method, Class<?>[] types, Object[] args) throws Throwable {
		// getMethod finds public methods only, inherited ones included. The exact parameter types
		// sent pick the overload.
		Method m = type.getMethod(method, types);
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwrapped, so the caller sees the method's own exception rather than
			// InvocationTargetException.
			throw e.getCause();
		}
	}
}
