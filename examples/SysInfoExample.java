/*
 * Runs four Linux system-information commands on this machine and prints what GetSysInfoLinux
 * parses from each one. Every print line passes a command type to run, which looks up the Linux
 * command text, executes it and hands the output lines to the matching parser.
 */
import com.sollenex.util.command.GetSysInfo;
import com.sollenex.util.command.GetSysInfoLinux;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the Linux commands of GetSysInfo on this machine and prints what GetSysInfoLinux reads from
 * their output. Run it as: java -cp target/classes examples/SysInfoExample.java
 */
public class SysInfoExample {

	public static void main(String[] args) throws Exception {
		GetSysInfoLinux linux = new GetSysInfoLinux();
		System.out.println("os: " + linux.getOsVersion(run(GetSysInfo.COMMAND_TYPE_OS_VERSION)));
		System.out.println("cpu use rate: " + linux.getCpuUseRate(run(GetSysInfo.COMMAND_TYPE_CPU_USERATE)));
		System.out.println(linux.getDiskInfo(run(GetSysInfo.COMMAND_TYPE_DISK_INFO)));
		System.out.println(linux.getMemInfo(run(GetSysInfo.COMMAND_TYPE_MEM_INFO)));
	}

	static List<String> run(String commandType) throws Exception {
		String command = GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_LINUX, commandType);
		// Runtime.exec(String) splits the text on whitespace and starts it without a shell, so the
		// command text cannot use pipes or redirection.
		Process process = Runtime.getRuntime().exec(command);
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
		}
		// Output is read to the end before waiting, so a command that fills the pipe buffer is not
		// left blocked, and the exit status is not checked.
		process.waitFor();
		return lines;
	}
}
