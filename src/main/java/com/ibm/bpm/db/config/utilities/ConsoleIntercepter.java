/*
 * Swaps System.out, System.err and System.in for streams held by the instance, capturing output in
 * memory when no target was set. One static permit is taken in redirect and returned in reset, so
 * only one instance in the VM redirects at a time, and a second redirect blocks until reset.
 * redirect and reset must be called as a pair. getStdout and getStderr give text only when the
 * target is a ByteArrayOutputStream.
 */
package com.ibm.bpm.db.config.utilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Semaphore;

public class ConsoleIntercepter {

	/**
	 * Captured at class load, so reset restores the streams in place then, not those in place at
	 * redirect.
	 */
	protected static final InputStream originalin = System.in;
	protected static final PrintStream originalOut = System.out;
	protected static final PrintStream originalErr = System.err;

	protected InputStream in = null;
	protected PrintStream out = null;
	protected PrintStream err = null;

	protected ByteArrayOutputStream _out;
	protected ByteArrayOutputStream _err;
	
	/**
	 * Shared by all instances: a redirect with no later reset leaves the permit taken, and the
	 * next redirect waits without end.
	 */
	private static final Semaphore available = new Semaphore(1);

	public ConsoleIntercepter() {
		super();
	}

	public ConsoleIntercepter(InputStream _in, OutputStream _out, OutputStream _err) {
		super();
		setIn(_in);
		setOut(_out);
		setErr(_err);
	}

	/**
	 * The permit is taken before any stream is swapped, and an interrupt does not cancel the wait.
	 */
	public void redirect() {
		
		// lock this component: acquire the semaphore
		available.acquireUninterruptibly();

		redirectstdout();
		redirectstderr();
		redirectstdin();
	}

	public final void redirectstdout() {
		// A new in-memory buffer is made only when setOut gave no target; a given target is kept.
		if (this.out == null) {
			this._out = new ByteArrayOutputStream();
			this.out = new PrintStream(this._out);
		}
		System.setOut(this.out);
	}

	public final void redirectstderr() {
		if (this.err == null) {
			this._err = new ByteArrayOutputStream();
			this.err = new PrintStream(this._err);
		}
		System.setErr(this.err);
	}

	public final void redirectstdin() {
		// With no input set, System.in is left as it is.
		if (this.in != null)
			System.setIn(this.in);
	}

	public String getStdout() {

		// Decodes the captured bytes with the platform default charset; null when output went
		// elsewhere.
		if (this._out != null) {
			return this._out.toString();
		}

		return null;
	}

	public String getStderr() {

		if (this._err != null) {
			return this._err.toString();
		}

		return null;
	}

	public void setIn(InputStream in) {
		this.in = in;
	}

	/**
	 * Any stream is wrapped, but a handle for getStdout is kept only for a ByteArrayOutputStream.
	 */
	public void setOut(OutputStream out) {

		this.out = new PrintStream(out);

		if (out instanceof ByteArrayOutputStream) {
			this._out = (ByteArrayOutputStream) out;
		}
	}

	public void setOut(OutputStream out, String encoding)
			throws UnsupportedEncodingException {

		// An unknown encoding throws before either field changes.
		this.out = new PrintStream(out, false, encoding);

		if (out instanceof ByteArrayOutputStream) {
			this._out = (ByteArrayOutputStream) out;
		}
	}

	public void setErr(OutputStream err) {

		this.err = new PrintStream(err);

		if (err instanceof ByteArrayOutputStream) {
			this._err = (ByteArrayOutputStream) err;
		}
	}

	/**
	 * Nulling the streams makes the next redirect build fresh buffers, but _out and _err are kept,
	 * so captured text stays readable after reset.
	 */
	public void reset() {
		this.in = null;
		this.out = null;
		this.err = null;

		System.setOut(originalOut);
		System.setErr(originalErr);
		System.setIn(originalin);
		
		// release this component: release the semaphore
		available.release();
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}
}
