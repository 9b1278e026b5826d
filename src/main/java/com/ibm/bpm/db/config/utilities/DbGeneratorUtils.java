/*
 * File helpers for building and checking database scripts. They list a scripts folder, fill
 * delimited placeholders in templates and report placeholders left unfilled. They also expand
 * ${var} references and copy files with a chosen charset. The replace overloads substitute every
 * map key in lines that contain the delimiter and write the joined result as ASCII. validateDDL
 * reads such a folder, finding each file's encoding through load and isAscii, and reports leftover
 * tokens with line and file. Listing, replace and validate failures become DBddlScriptsException,
 * while copy failures are only logged at INFO.
 */
package com.ibm.bpm.db.config.utilities;

import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.DBddlScriptsException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class DbGeneratorUtils {
	static String SRC_CLASS = DbGeneratorUtils.class.getName();

	static Logger logger = Logger.getLogger(SRC_CLASS);

	/**
	 * Returns only regular files directly inside the folder, without recursing, in the order
	 * listFiles gives; subfolders are only logged.
	 */
	public static List<File> getFilesInFolder(String folderName, boolean fileOnly)
			throws DBddlScriptsException {
		String SRC_METHOD = "getFilesInFolder";
		logger.entering(SRC_CLASS, SRC_METHOD);
		logger.log(Level.FINE, "seaching folder " + folderName);

		// Get a folder object for the desired folder
		File folder = new File(folderName);

		// A missing path, or a file where a folder is expected, fails before anything is listed.
		if (!folder.exists() || folder.isFile()) {
			// scripts folder does not exist
			throw new DBddlScriptsException(folderName
					+ " does not exist or is a file where the scripts folder is expected");
		}

		File[] listOfFiles = folder.listFiles();

		List<File> scripts = new ArrayList<File>();

		for (File file : listOfFiles) {
			if (file.isFile()) {
				scripts.add(file);
			}

			if (file.isFile()) {
				logger.log(Level.FINE, "File : " + file.getName());
			} else if (file.isDirectory()) {
				logger.log(Level.FINE, "Directory : " + file.getName());
			}
		}

		logger.exiting(SRC_CLASS, SRC_METHOD);

		return scripts;
	}

	// the first '#', '\n' or '=' byte marks ASCII, an EBCDIC newline (0x15) marks EBCDIC

	public static boolean isAscii(BufferedInputStream in) throws IOException {
		// Consumes bytes, so the caller must mark before and reset after, as load does. If neither
		// marker appears before the end, the stream counts as EBCDIC.
		byte b;
		while ((b = (byte) in.read()) != -1) {
			if (b == 35 || b == 10 || b == 61) {
				return true;
			} else if (b == 21) {
				return false;
			}
		}

		return false;
	}

	private static java.io.Reader load(InputStream in) throws IOException {
		if (in == null)
			throw new NullPointerException();
		BufferedInputStream bis = new BufferedInputStream(in);
		// A mark limit of Integer.MAX_VALUE lets reset rewind however far isAscii read, even if
		// the buffer grows to the whole file.
		bis.mark(Integer.MAX_VALUE);
		boolean isAscii = isAscii(bis);
		bis.reset();
		Reader reader = null;
		if (isAscii) {
			reader = new InputStreamReader(bis,"ISO-8859-1");
			logger.log(Level.FINE, "Reader is Ascii\n");
		} else {
			reader = new InputStreamReader(bis, "Cp1047");
		    logger.log(Level.FINE, "Reader is ebcdic\n");
		}
		return reader;
	}

	/**
	 * Writes to outputDir/<input name>, creating missing folders, and overwrites because append is
	 * false.
	 */
	public static void replace(File inputFile, String outputDir,
			Map<String, String> pairs, String delimiter)
			throws DBddlScriptsException {

		String SRC_METHOD = "replace";
		logger.entering(SRC_CLASS, SRC_METHOD);
		logger.log(Level.FINE, "Replacing in file " + inputFile);

		List<String> inputFileList = new ArrayList<String>();
		inputFileList.add(inputFile.getAbsolutePath());

		File outputFolder = new File(outputDir);
		if (!outputFolder.exists()) {
			outputFolder.mkdirs();
		}

		String outputFileName = outputFolder.getAbsolutePath()
				+ java.io.File.separator + inputFile.getName();
		logger.log(Level.FINE, "outputFileName : " + outputFileName);

		replace(inputFileList, outputFileName, pairs, delimiter, false);
		logger.exiting(SRC_CLASS, SRC_METHOD);
		return;
	}

	/**
	 * Reads every input in list order into one buffer, then writes once, so a failed read leaves
	 * the output untouched. Input uses the platform default charset and output is written as
	 * ASCII. Every line ends in "\n" whatever the source used. With append true, the text is added
	 * after existing content.
	 */
	public static void replace(List<String> inputFileNamesList,
			String outputFileName, Map<String, String> pairs, String delimiter,
			boolean append) throws DBddlScriptsException {

		String SRC_METHOD = "replace";
		logger.entering(SRC_CLASS, SRC_METHOD);

		logger.log(Level.FINE, "Input files :  " + inputFileNamesList);
		logger.log(Level.FINE, "OutputFile :  " + outputFileName);

		StringBuffer sb = new StringBuffer();
		try {
			for (String inputFileName : inputFileNamesList) {

				File inputFile = new File(inputFileName);

				FileInputStream fis = new FileInputStream(inputFile);

				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

				String line;

				while ((line = reader.readLine()) != null) {
					// Lines without the delimiter are copied unchanged, skipping the map loop.
					if (line.indexOf(delimiter) == -1) {
						sb.append(line + "\n");
					} else {
						/*
						 * There could be multiple "placeholders" should replace
						 * all of them one by one
						 */
						for (java.util.Map.Entry<String, String> entry : pairs
								.entrySet()) {
							// replaceAll treats the key as a regex, so regex characters in the
							// delimiter or key follow pattern rules, while the quoted value keeps
							// '$' and '\' literal. With delimiter "@" and SCHEMA→"APP", "CREATE
							// SCHEMA @SCHEMA@;" becomes "CREATE SCHEMA APP;". Keys are applied in
							// the map's entry order, so a value holding another placeholder is
							// filled only if that key comes later.
							String key = delimiter + entry.getKey() + delimiter;
							line = line.replaceAll(key,
									Matcher.quoteReplacement(entry.getValue()));
						}
						sb.append(line + "\n");
					}

				}

				reader.close();

			}

			File outputFile = new File(outputFileName);
	        BufferedWriter out = new BufferedWriter(
	      		new OutputStreamWriter(
	      				new FileOutputStream(outputFile,append),"ASCII"));
			out.write(sb.toString());
			out.close();
			// if is not a sql, make it executable (e.g., shell script)
			if(!outputFileName.endsWith(".sql"))
			outputFile.setExecutable(true, false);
		} catch (Throwable e) {
			// Any Throwable, a missing input included, is wrapped so callers deal with one
			// exception type.
			throw new DBddlScriptsException(e);
		}

		logger.exiting(SRC_CLASS, SRC_METHOD);
		return;
	}

	/**
	 * Joins type name, platform, version and component with "-", leaving out parts that are null
	 * or blank. For example, "T", null, "9", "C" gives "T-9-C". Kept parts are appended untrimmed.
	 */
	public static String getKeyString(DDLMetadata metadata) {

		return metadata.getDbTypeName()
				+ (metadata.getDbPlatform() == null || metadata.getDbPlatform()
						.trim().length() == 0 ? ""
						: "-" + metadata.getDbPlatform())
				+ (metadata.getDbVersion() == null || metadata.getDbVersion()
						.trim().length() == 0 ? "" : "-"
						+ metadata.getDbVersion())
				+ (metadata.getComponentName() == null
						|| metadata.getComponentName().trim().length() == 0 ? ""
						: "-" + metadata.getComponentName());
	}

	/**
	 * Replace each ${var} with its value. A system property named var is
	 * preferred; otherwise the environment variable of that name is used.
	 * Throws an exception if neither is defined.
	 */
	public static String replaceEnvVar(String envStr) throws Exception {
		String delimiter = "${";
		while (envStr.contains(delimiter)) {

			// start is just past "${" and end is the first "}" after it; with no "}", end is -1
			// and substring throws StringIndexOutOfBoundsException.
			int start = envStr.indexOf(delimiter) + 2;
			int end = envStr.indexOf("}", start);

			String var = envStr.substring(start, end);

			// system property based var check
			String val = System.getProperty(var);

			if (val == null) {
				// env variable
				val = System.getenv(var);
				if (val == null) {
					throw (new Exception("The env variable " + var
							+ " is not defined."));
				}

			}
			// Replaces every copy of this exact ${var} at once. A value that itself contains "${"
			// is expanded on a later pass. For example, "${HOME}/x" with property HOME="/h" gives
			// "/h/x".
			envStr = envStr.replace(delimiter + var + "}", val);
		}
		return envStr;
	}

	@SuppressWarnings("unchecked")
	public static List<String> validateDDL(String scriptsDir,
			String delimiter, String[] commentIndicators)
			throws DBddlException {

		if (scriptsDir == null) {

			throw new DBddlScriptsException(
					"The script folder is not specified.");
		}

		List<File> scripts = getFilesInFolder(scriptsDir, true);

		if (scripts.size() == 0) {
			throw new DBddlScriptsException("The folder " + scriptsDir
					+ " contains NO script files.");
		}

		List<String> notReplacedVar = new LinkedList<String>();

		for (File inputFile : scripts) {
			try {

				int lineNum = 0;

				// Decoded through load, so EBCDIC scripts read correctly here, unlike in replace.
				BufferedReader reader = new BufferedReader(load(new FileInputStream(inputFile)));

				String line;

				while ((line = reader.readLine()) != null) {

					lineNum++;

					int start = line.indexOf(delimiter);
					if (start == -1) {
						// couldn't find substitution delimiter in the line
						continue;
					}

					// check if the line is a comment, i.e., starts with one
					// of the comment indicators
					boolean skip = false;

					for (String comment : commentIndicators) {
						if (line.startsWith(comment)) {
							skip = true;
							// we need to get out from this For-loop
							break;
						}
					}

					if (skip) {
						continue;
					}

					// The +1 offsets here and below treat the delimiter as a single character.
					if (start + 1 >= line.length()) {
						// probably weird, delimiter is at the end of line, skip it
						continue;
					}

					int end = line.indexOf(delimiter, start + 1);
					if (end == -1) {
						// couldnt find the second delimiter in the line
						continue;
					}

					// variable contains spaces, it's just a comment.
					if (line.substring(start, end).contains(" ")) {
						continue;
					}
					String variable = line.substring(start + 1, end);
					logger.log(Level.FINE,"variable length is->\n"
							+ variable.length());
					logger.log(Level.FINE, "variable is->\n" + variable);	
					
						if ((variable.endsWith(" ")	|| variable.endsWith("\t"))){
							continue;
						}
						notReplacedVar.add(variable + " @ line " + lineNum
								+ " in file " + inputFile.getName());
					}

				reader.close();
			} catch (Throwable e) {

				// A failure in any file stops validation and drops the results so far.
				throw new DBddlScriptsException(e);
			}
		}

		return notReplacedVar;
	}

	/**
	 * Copies inFile to outDir/outFileName, writing with charSetName or the
	 * platform default charset when charSetName is null.
	 */
	public static void copyFile(File inFile, String outDir, String outFileName,
			String charSetName) {

		String outPath = outDir + java.io.File.separator + outFileName;

		FileOutputStream out = null;
		FileInputStream in = null;
		BufferedWriter writer = null;
		BufferedReader reader = null;
		try {

			// The file and its parent folders are created first so the executable flag can be set.
			// Files not ending in ".sql" become executable for all users, not only the owner.
			File file = createFile(outPath);

			//if the file is not a sql, make it runnable
			if(!outFileName.endsWith(".sql"))
				file.setExecutable(true, false);
			
			out = new FileOutputStream(file);
			in = new FileInputStream(inFile);

			// Input is decoded with the platform default charset and re-encoded with charSetName.
			reader = new BufferedReader(new InputStreamReader(in));

			if (charSetName == null) {
				writer = new BufferedWriter(new OutputStreamWriter(out));
			} else {
				writer = new BufferedWriter(new OutputStreamWriter(out,
						charSetName));
			}

			DbGeneratorUtils.copy(reader, writer);

		} catch (IOException ioe) {
			logger.logp(Level.INFO, SRC_CLASS, "copyFile", ioe.getMessage(),
					ioe);
		} 
		finally {
            // Each stream is closed on its own so one failing close cannot skip the rest; copy
            // flushes after every chunk, so closing out before writer loses nothing.
            closeStream(in);
            closeStream(out);
            closeStream(reader);
            closeStream(writer);
        }

	}

	/**
	 * Copies line by line, reading IBM-1047 and writing ISO-8859-1, or IBM-1047 on OS/390 or z/OS.
	 * Each line ends in "\n". The output is opened for appending, so existing content is kept.
	 * Failures are only logged.
	 */
	public static void copyFileForZOS(File fileInPath, String outDir,
			String outFileName) {
		BufferedReader reader = null;
		PrintWriter writer = null;
		try {
			// output file path
			String outPath = outDir + java.io.File.separator + outFileName;
			File fileOut = new File(outPath);

			@SuppressWarnings("unused")
			File file = createFile(outPath);

			boolean isZOS = false;
			String osType = System.getProperty("os.name");
			if (osType.equalsIgnoreCase("OS/390")
					|| osType.equalsIgnoreCase("Z/OS"))
				isZOS = true;

			String encodingIn = "IBM-1047";
			String encodingOut = "ISO-8859-1";
			if (isZOS) {
				encodingIn = encodingOut = "IBM-1047";
			}

			String newline = "\n";

			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(fileInPath), encodingIn));
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
					fileOut, true), encodingOut));

			String line = null;

			while ((line = reader.readLine()) != null) {
				writer.print(line);
				writer.print(newline);
			}
		} catch (IOException ioe) {
			logger.logp(Level.INFO, SRC_CLASS, "copyFileForZOS",
					ioe.getMessage(), ioe);
		} finally {
			closeStream(reader);
			closeStream(writer);
		}
	}

	/**
	 * A null path is ignored, and the result of delete is not checked.
	 */
	public static void deleteFile(String filePath) {
		if (filePath == null)
			return;
		File file = new java.io.File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Repeats cat until read returns no characters.
	 */
	private static void copy(Reader in, Writer out) throws IOException {
		while (cat(in, out));
	}

	/**
	 * Each call reads up to 1024 characters into a new buffer and flushes them straight away.
	 */
	private static boolean cat(Reader in, Writer out) throws IOException {
		final char b[] = new char[1024];
		int len = in.read(b);
		if (len > 0) {
			out.write(b, 0, len);
			out.flush();
			return true;
		}
		return false;
	}

	/**
	 * The path is made absolute so getParentFile is non-null even for a bare name like "x.sql". An
	 * existing file is left in place, and the later FileOutputStream truncates it.
	 */
	private static java.io.File createFile(String outPath) throws IOException {
		java.io.File file = new java.io.File(outPath);
		// return absolute path of outPath instead of relative path
		file = file.getAbsoluteFile();
		if (file.getParentFile().exists() == false) {
			file.getParentFile().mkdirs();
		}
		file.createNewFile();
		return file;
	}

	/**
	 * Closes the stream, logging any IOException.
	 * 
	 * @param stream
	 *            the stream to close
	 */
    private static void closeStream(Closeable stream) throws RuntimeException {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ioe) {
            logger.logp(Level.INFO, SRC_CLASS, "closeStream", ioe.getMessage(), ioe);
        }
    }
}
