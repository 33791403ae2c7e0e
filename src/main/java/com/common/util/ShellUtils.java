/*
 * Runs a command by writing it into a spawned sh or su process, then collects the exit code,
 * standard output and error output into a CommandResult. checkRootPermission uses this to run an
 * echo through su and treats exit code 0 as having root.
 */
package com.common.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行shell命令
 */
public class ShellUtils {

	public static class CommandResult {
		public int result;
		public String successMsg;
		public String errorMsg;

		public CommandResult(int result, String successMsg, String errorMsg) {
			this.result = result;
			this.successMsg = successMsg;
			this.errorMsg = errorMsg;
		}
	}

	public static boolean checkRootPermission() {
		return execCommand("echo root", true).result == 0;
	}

	public static CommandResult execCommand(String command, boolean isRoot) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.write(command.getBytes());
			// The trailing exit ends the shell so waitFor can return.
			os.writeBytes("\nexit\n");
			os.flush();
			int result = process.waitFor();
			// Both streams are read after the process exits. Line breaks are dropped, so
			// multi-line output is joined into one string.
			return new CommandResult(result, read(process, false), read(process, true));
		} catch (Exception e) {
			// Any failure, such as su being absent, gives result -1, null output and the exception
			// text as errorMsg.
			return new CommandResult(-1, null, e.toString());
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	private static String read(Process process, boolean error) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				error ? process.getErrorStream() : process.getInputStream()));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		return sb.toString();
	}
}
