/*
 * Static helpers for an interactive console dialogue: a numbered menu choice, line reading with
 * quit and help words, an error listing and looking up a home directory. enterSelectionFor sorts
 * and numbers the choices, then loops on readInput until it gets a listed number, '-' or a blank
 * reply that falls back to a default. readInput loops on the reader and writes what it reads to a
 * Logger.LogStream, masked if asked. It ends the VM through exit on 'q' or at end of input. exit
 * prints a localized message, then flushes and closes the stream before System.exit(0).
 */
package com.ibm.bpm.db.config.utilities;

import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.helpers.Logger;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * This is a utility class .
 * 
 */
public class CmdLineUtils {

	/**
	 * Constructor
	 */
	public CmdLineUtils() {
	}

	/**
	 * Passes a null comparator, so the choices are listed in natural order and must be mutually
	 * Comparable.
	 */
	public static Object enterSelectionFor(String selectionKey, String desc,
			Collection selectionSet, Object defaultVal, BufferedReader br,
			PrintStream outStream) {
		return enterSelectionFor(selectionKey, desc, selectionSet, defaultVal,
				br, outStream, null);
	}

	/**
	 * Returns the chosen element, null for '-', or defaultVal for a blank reply when defaultVal is
	 * non-null. For example, choices {"b","a"} show as (1)a and (2)b, and typing 2 returns "b".
	 * Typing 3 prints an error and asks again.
	 */
	public static Object enterSelectionFor(String selectionKey, String desc,
			Collection selectionSet, Object defaultVal, BufferedReader br,
			PrintStream outStream, Comparator compare) {

		// We're going to force a sorted listing of items
		Iterator iter;
		Collection types = selectionSet;
		if (compare == null) {

			// Elements equal in natural order merge into one menu entry, and elements that are not
			// Comparable make TreeSet throw ClassCastException.
			types = new TreeSet(selectionSet); // natural ordering
		} else {

			// Sorts a copy, so the caller's collection keeps its order, and duplicates stay as
			// separate entries.
			types = new LinkedList(selectionSet);
			Collections.sort((List) types, compare);
		}

		if (desc != null && !desc.equalsIgnoreCase("")) {
			outStream
					.println("\n"
							+ NLSHelper.BPM_DB_NONMSG
									.getLocalizedString("BPMDB.DBDESIGN.INFOSTR72")
							+ "("
							+ desc
							+ ")"
							+ " ["
							+ selectionKey + "(s)] : \n");
		} else {
			outStream
					.println("\n"
							+ NLSHelper.BPM_DB_NONMSG
									.getLocalizedString("BPMDB.DBDESIGN.INFOSTR72")
							+ " [" + selectionKey + "(s)] : \n");
		}

		Object retval = null;

		// Keys are the decimal text of the shown numbers, so the reply is looked up without
		// parsing: "1" matches, "01" does not.
		Map/* <String, Object> */keyMap = new HashMap();

		int index = 0;

		// number the items in order
		iter = types.iterator();

		while (iter.hasNext()) {
			Object key = iter.next();
			// Pre-increment makes numbering start at 1, matching the printed labels.
			keyMap.put(new Integer(++index).toString(), key);
			outStream.println("(" + index + ")" + key);
		}

		while (retval == null) {

			// A blank reply is accepted only when a default exists; otherwise readInput keeps
			// asking.
			boolean allowEmpty = false;

			if (defaultVal != null) {
				allowEmpty = true;
				outStream.print("\n"
						+ NLSHelper.BPM_DB_NONMSG.getLocalizedString(
								new Object[] { selectionKey },
								"BPMDB.DBDESIGN.INFOSTR73") + " [default="
						+ defaultVal + "] :");
			} else {
				outStream.print("\n"
						+ NLSHelper.BPM_DB_NONMSG.getLocalizedString(
								new Object[] { selectionKey },
								"BPMDB.DBDESIGN.INFOSTR73") + " :");
			}

			// The prompt itself is the help text, so '?' or "help" prints the prompt again.
			String keyNum = readInput(
					br,
					allowEmpty,
					outStream,
					NLSHelper.BPM_DB_NONMSG.getLocalizedString(
							new Object[] { selectionKey },
							"BPMDB.DBDESIGN.INFOSTR73"));

			// '-' means no selection and is kept apart from the default; at end of input readInput
			// calls exit instead of returning.
			if (keyNum.equalsIgnoreCase("-")) {

				return null;
			} else if (keyNum == null || keyNum.length() == 0) {

				// Reached only when allowEmpty is true; a reply of only spaces is trimmed to ""
				// and also yields the default.
				return defaultVal;
			}

			else {

				Object key = keyMap.get(keyNum);

				if (key != null) {

					retval = key;
				} else {

					// retval stays null here, so the while loop prompts again.
					outStream
							.println(NLSHelper.BPM_DB_NONMSG
									.getLocalizedString("BPMDB.DBDESIGN.INFOSTR75")
									+ ".");
				}
			}
		}

		return retval;
	}

	public static String readInput(BufferedReader br, boolean allowEmtpy,
			PrintStream outStream, String helpStr) {
		return readInput(br, allowEmtpy, outStream, false, helpStr);
	}

	/**
	 * Returns the trimmed line. Blank lines are refused unless allowEmtpy is set. '?', "help" and
	 * "-help" print helpStr and read again. When mask is set, the log gets "******" instead of the
	 * typed text.
	 */
	public static String readInput(BufferedReader br, boolean allowEmtpy,
			PrintStream outStream, boolean mask, String helpStr) {

		for (;;) {
			try {
				String input = br.readLine();
				// the input has ended: quit as on 'q' rather than ask again forever
				if (input == null)
					exit(outStream);

				// All exit does is terminate this VM.
				if (allowEmtpy
						|| (input != null && input.trim().length() != 0)) {

					// Both the quit and help checks use the untrimmed line, so " q" is returned as
					// "q" instead of quitting.
					if (input.equalsIgnoreCase("q")) {
						// logging
						if (outStream instanceof Logger.LogStream) {
							((Logger.LogStream) outStream).log(input);
						}
						exit(outStream);
					} else if (input.equals("?")
							|| input.equalsIgnoreCase("help")
							|| input.equalsIgnoreCase("-help")) {
						outStream.println(helpStr);
						outStream
								.print("\n"
										+ NLSHelper.BPM_DB_NONMSG
												.getLocalizedString("BPMDB.DBDESIGN.INFOSTR76"));
						// Help requests are handled before logging, so they never reach the log,
						// and the loop reads the next line.
						continue;
					}
					if (outStream instanceof Logger.LogStream) {
						// logging
						if (mask) {
							((Logger.LogStream) outStream).log("******");
						} else {
							((Logger.LogStream) outStream).log(input);
						}
					}
					// The log holds the raw line while the caller gets it trimmed.
					return input.trim();
				} else {

					// Refused blank line: print the error prompt and read again.
					outStream
							.print(NLSHelper.BPM_DB_NONMSG
									.getLocalizedString("BPMDB.DBDESIGN.INFOSTR75")
									+ " :");
				}
			} catch (IOException ioex) {
				// A read failure is handled like a refused line, and the loop retries.
				outStream.print(NLSHelper.BPM_DB_NONMSG
						.getLocalizedString("BPMDB.DBDESIGN.INFOSTR75")
						+ " :");
			}
		}
	}

	/**
	 * Numbers the errors from 1 in iteration order, one line each, as "[ i ] owner : section :
	 * message".
	 */
	public static void printAll(Collection<DbError> errs, PrintStream outStream) {
		int i = 1;
		Iterator iter = errs.iterator();
		while (iter.hasNext()) {
			DbError err = (DbError) iter.next();

			String display = "[ " + i + " ] " + err.getOwner() + " : "
					+ err.getSection() + " : " + err.getMessage();
			outStream.println(display);
			i++;
		}
	}

	/**
	 * Asks the user only when WBIConfigServiceHelper returns null; the reply may not be blank.
	 */
	public static String getWasHome(BufferedReader br, PrintStream outStream) {
		String wasHome = com.ibm.wbi.utils.configservice.WBIConfigServiceHelper
				.getWasHome();
		if (wasHome == null) {
			String help = NLSHelper.BPM_DB_NONMSG
					.getLocalizedString("BPMDB.DBDESIGN.INFOSTR74");
			outStream.print(help);
			wasHome = readInput(br, false, outStream, help);
		}
		return wasHome;
	}

	/**
	 * Same flow as getWasHome, with a different localized prompt as both message and help text.
	 */
	public static String getWasHomeOrSpecsFile(BufferedReader br,
			PrintStream outStream) {
		String wasHome = com.ibm.wbi.utils.configservice.WBIConfigServiceHelper
				.getWasHome();
		if (wasHome == null) {
			String help = NLSHelper.BPM_DB_NONMSG
					.getLocalizedString("BPMDB.DBDESIGN.INFOSTR77");
			outStream.print(help);
			wasHome = readInput(br, false, outStream, help);
		}
		return wasHome;
	}

	public static void sectionSeparator(PrintStream os) {
		os.println();
		os.println("------------------------------------------------------------------------------------");
	}

	/**
	 * Exits with status 0, so quitting counts as success. The stream is closed first, so it can
	 * take no further output.
	 */
	public static void exit(PrintStream outStream) {
		outStream.println(NLSHelper.BPM_DB_NONMSG
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR17"));
		flush(outStream);
		System.exit(0);
	}

	/**
	 * Also closes the stream; on System.out this closes console output for the rest of the run.
	 */
	public static void flush(PrintStream outStream) {
		outStream.flush();
		outStream.close();
	}
}
