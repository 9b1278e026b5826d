/*
 * When installed as the JVM security manager, turns each System.exit call into an exception
 * carrying the exit status, so the caller can catch it instead of the JVM ending. All other
 * permission checks pass.
 */
package com.ibm.bpm.db.config.utilities;

import java.security.Permission;

/**
 * Security Manager to capture the exit() call and throw a NormalExitException or AbnormalExitException instead.
 * 
 */
public class NoExitSecurityManager extends SecurityManager {

	/**
	 * An empty body, so this manager denies no ordinary permission.
	 */
	@Override
	public void checkPermission(Permission perm) {
		// allow anything.
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
		// allow anything.
	}

    public static class NormalExitException extends SecurityException {
		private static final long serialVersionUID = 8593031172949919109L;
		public final int	status;

		public NormalExitException(int status) {
			super("Captured normal exit with this exception!");
			this.status = status;
		}
	}

    public static class AbnormalExitException extends SecurityException {
		private static final long serialVersionUID = 8997184460134981519L;
		public final int	status;

		public AbnormalExitException(int status) {
			super("Captured abnormal exit with this exception!");
			this.status = status;
		}
	}

	@Override
	public void checkExit(int status) {
		// The base check goes through the permissive checkPermission and passes. Non-zero status
		// then throws AbnormalExitException and zero throws NormalExitException, so exit never
		// proceeds.
		super.checkExit(status);
		if (status != 0)
			throw new AbnormalExitException(status);
		else if (status==0)
			throw new NormalExitException(status);
	}
}
