/*
 * Routes the tool's console output either straight to System.out or through LogStream, a
 * PrintStream that echoes String and Object print and println calls to the console and also writes
 * them to a log file. Callers configure the logger first and then fetch the active stream with
 * getOutStream. setLog(true) opens the file named by logFile at the moment it runs, so setLogFile
 * only takes effect if it is called before setLog. Constructing a Logger already calls
 * setLog(true), which creates or truncates dbDesignGenerator.log relative to the working
 * directory.
 */
package com.ibm.bpm.db.config.metadata.helpers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

public class Logger {
    /**
     * Stream handed out by getOutStream; it is either consoleOS itself or a LogStream wrapping
     * consoleOS.
     */
    PrintStream outStream;
    PrintStream consoleOS = System.out;
    boolean log = true;
    String logFile = "dbDesignGenerator.log";
    
    public Logger() throws Exception {
        setLog(log);
    }
    
    public PrintStream getOutStream() {
        return outStream;
    }

    public void setOutStream(PrintStream outStream) {
        this.outStream = outStream;
    }

    public boolean isLog() {
        return log;
    }

    public void setLog(boolean log) throws Exception {
        this.log = log;
        if (log) {
            File logLoc = new File(logFile);
            // A FileOutputStream opened without append mode truncates an existing file, so each
            // call with true starts the log over.
            outStream  = new LogStream(logLoc,consoleOS);
        } else {
            outStream = consoleOS;
        }
    }
    
    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public class LogStream extends PrintStream {

        BufferedWriter outLog;

        public LogStream(File file, PrintStream os) throws Exception {
            super(os);
            // File text is encoded as ASCII and buffered, so it reaches disk only when the buffer
            // fills or flush or close runs.
            outLog = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "ASCII"));
        }

        /**
         * Writes the entry to the log file only, not the console, and ends it with a newline.
         */
        public void log(String str) {
            try {
                outLog.write(str);
                outLog.write("\n");
            } catch (IOException e) {
                print("[Warning] '" + str + "' was not able to add to the log file due to " + e.getLocalizedMessage());
            }

        }

        public void print(String str) {
            super.print(str);
            try {
                outLog.write(str);
            } catch (IOException e) {
                // write the warning to the console only, the log file is not writable
                super.print("[Warning] '" + str + "' was not able to write to log file due to " + e.getLocalizedMessage());
            }
        }

        public void print(Object obj) {
            print(String.valueOf(obj));
        }

        public void println(String str) {

            // Holding the lock keeps the text and its newline together when other println calls
            // run on other threads.
            synchronized (this) {
                print(str);
                super.print("\n");
                try {
                    outLog.write("\n");
                } catch (IOException e) {
                    print("[Warning] not able to add newlne char to the log file due to " + e.getLocalizedMessage());
                }

            }
        }

        public void println(Object obj) {
            println(String.valueOf(obj));
        }

        public void flush() {
            super.flush();
            try {
                outLog.flush();
            } catch (IOException e) {
                print("[Warning] not able to flush out logs to the log file due to " + e.getLocalizedMessage());
            }
        }

        public void close() {
            super.close();
            try {
                outLog.close();
            } catch (IOException e) {
                print("[Warning] not able to close the log file due to " + e.getLocalizedMessage());
            }
        }

    }
}
