/*
 * Writes a shell script to a file, makes it owner-executable and runs it with sh, either directly
 * or through DeviceInfo.execShell. The running thread then polls stdout and stderr every 50 ms and
 * appends whatever is available to the caller's StringBuilder. Polling stops once the process
 * reports an exit value or destroy() clears the process field. An interruption adds a timeout note
 * to the output and any other exception adds its text. destroy() always runs at the end, and
 * exitCode stays -1 until an exit value is read.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;

/**
 * Executes shell scripts on the device.
 *
 */
final class ShellScriptRunner extends Thread {
    /** The script file. */
    private final File scriptFile;
    /** The script source. */
    private final String script;
    /** The result output. */
    private final StringBuilder output;
    /** The shell process started. */
    private Process process;
    /** The exit value of the process. */
    public int exitCode = -1;
    /** The command stream to the process. */
    private DataOutputStream commandStream = null;
    /** Use helper shell or not. */
    private final boolean viaHelper;

    /**
     * @param scriptFile
     *            the script's file name + path
     * @param script
     *            the script's content
     */
    public ShellScriptRunner(File scriptFile, String script, StringBuilder output, boolean viaHelper) {
        // output may be null, in which case all text, including timeout and error notes, is
        // discarded.
        this.scriptFile = scriptFile;
        this.script = script;
        this.output = output;
        this.viaHelper = viaHelper;
    }

    @Override
    public void run() {
        try {
            scriptFile.createNewFile();
            final String abspath = scriptFile.getAbsolutePath();
            // Mode 700 gives the owner read, write and execute, and waitFor makes the change
            // finish before the file is written.
            Runtime.getRuntime().exec("chmod 700 " + abspath).waitFor();

            OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(scriptFile));
            if (new File("/system/bin/sh").exists()) {
                out.write("#!/system/bin/sh\n");
            }
            out.write(script);
            // Forces a trailing newline so the appended exit lands on its own line instead of
            // joining the script's last command.
            if (!script.endsWith("\n")) {
                out.write("\n");
            }
            // The trailing exit makes the shell terminate, so exitValue() can eventually succeed
            // and end the polling loop.
            out.write("exit\n");
            out.flush();
            out.close();

            if (viaHelper) {
                process = DeviceInfo.execShell("sh " + abspath + "\n", "exit\n");
            } else {
                process = Runtime.getRuntime().exec("sh " + abspath);
            }
            final InputStream processOut = process.getInputStream();
            final InputStream processErr = process.getErrorStream();
            final byte buffer[] = new byte[8192];

            // Each pass reads at most one 8192-byte chunk per stream, and only after both reads
            // does it test for exit.
            for (;;) {
                // destroy() may clear the field from another thread
                final Process proc = process;
                if (proc == null) {
                    break;
                }
                try {
                    // exitValue() throws IllegalThreadStateException while the process runs, which
                    // leaves exitCode at -1.
                    exitCode = proc.exitValue();
                } catch (IllegalThreadStateException e) {
                    // NOP
                }
                // Checking available() first keeps read() from blocking on a stream with nothing
                // pending.
                if (processOut.available() > 0) {
                    int len = processOut.read(buffer);
                    if (output != null)
                        output.append(new String(buffer, 0, len));
                }
                if (processErr.available() > 0) {
                    int len = processErr.read(buffer);
                    if (output != null)
                        output.append(new String(buffer, 0, len));
                }
                if (exitCode != -1) {
                    break;
                }
                Thread.sleep(50);
            }
        } catch (InterruptedException ex) {
            // Interruption during waitFor or sleep is reported as a timeout.
            if (output != null)
                output.append("\nOperation timed-out");
        } catch (Exception ex) {
            if (output != null)
                output.append("\n" + ex);
        } finally {
            destroy();
        }
    }

    /**
     * Can be called even if the shell encounters errors
     */
    public synchronized void destroy() {
        try {
            if (commandStream != null) {
                commandStream.close();
                commandStream = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Killing the process and nulling the field makes a polling loop in run() stop on its next
        // pass.
        if (process != null) {
            process.destroy();
        }
        process = null;
    }
}
