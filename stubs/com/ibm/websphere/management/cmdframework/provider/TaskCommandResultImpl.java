/*
 * Stand-in for the application server's admin command framework: a task command's result.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.TaskCommandResult;

public class TaskCommandResultImpl extends CommandResultImpl implements TaskCommandResult {
}
