/*
 * Supplies the Simplified Chinese texts for the database configuration utility messages as a
 * ListResourceBundle. ResourceBundle.getBundle selects this class by its _zh name suffix when a
 * Chinese locale is requested, then reads the key and text pairs from getContents. Each text
 * starts with a message id and carries positional placeholders such as {0} and {1} that the caller
 * fills in.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Messages for the PII version of Bpm DB utility classes.
 */
public class BpmDbPIIMessages_zh extends ListResourceBundle {
  /**
   * ListResourceBundle calls this when it first builds its key lookup, so the order of rows does
   * not matter. Every key and text must be non-null, since a null makes that build fail, and a
   * repeated key would keep only the later text.
   */
  public Object[][] getContents() {
    return _resources;
  }

  /**
   * Each row is a key and its text, with the same keys as the zh_TW bundle. A key missing here
   * falls through to the parent bundle in the lookup chain. The static field is set when the class
   * loads, before getContents can run, so declaring it below the method is fine.
   */
  private static final Object[][] _resources = {
    { "UPDATEAUTHALIAS_FAILED", "BPMDB0101E: 更新认证别名 {0} 失败。原因：{1}。" },
    { "CREATEAUTHALIAS_FAILED", "BPMDB0100E: 创建认证别名 {0} 失败。原因：{1}。" },
    { "UPDATEDATASOURCE_FAILED", "BPMDB0104E: 更新数据源 {0} 失败。原因：{1}。" },
    { "CREATEDATASOURCE_FAILED", "BPMDB0103E: 创建数据源 {0} 失败。原因：{1}。" },
    { "LISTAUTHALIAS_FAILED", "BPMDB0102E: 查询认证别名 {0} 失败。原因：{1}。" },
    { "CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: 在目录 {0} 中查找数据库脚本以找到数据库类型（注意：可能只有在生成部署环境之后才能生成脚本）。请运行数据库主机 {1} 上的脚本以创建数据库 {2} 的表。" },
    { "CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: 在目录 {0} 中查找数据库脚本以找到数据库类型（注意：可能只有在生成部署环境之后才能生成脚本）。请运行数据库主机 {1} 上的脚本以创建数据库 {2} 和模式 {3} 的表。" },
    { "CREATETABLE_INST_ME_3", "BPMDB0110I: 运行在数据库主机 {0} 上生成的脚本。" },
    { "CREATETABLE_INST_ME_2", "BPMDB0109I: 运行 sibDDLGenerator 或 DbDesignGenerator 以生产用于数据库 {0} 和模式 {1} 的脚本。" },
    { "CREATETABLE_INST_ME_1", "BPMDB0108I: 打开命令提示符并浏览至数据存储数据库应在其中生成的目录。" },
    { "LISTDATASOURCE_FAILED", "BPMDB0105E: 查询数据源 {0} 失败。原因：{1}。" },
    { "BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: 从命令行运行 bootstrapProcessServerData 实用程序。此实用程序位于 Deployment Manager 概要文件目录 {0} 中。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: 未能装入数据库设计文件。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: 装入数据库规范时发生意外错误。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: 未指定必需的参数。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: 所指定的数据库设计文件 {0} 找不到或者不是文件。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: 未能根据文件 {0} 来生成数据库脚本。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: 所指定的数据库设计文件 {0} 找不到或者不是文件。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: 发生意外错误。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: 用法错误！参数不受支持。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: 数据库提供程序键 {0} 无效或者与数据库类型键 {1} 不兼容" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: 装入数据库设计 {0} 时遇到问题；请跳过此问题。错误：{1}" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: 传递给数据库设计工具的参数错误。" },
    { "BPMDB.LoadDbDesignErrors", "BPMDB0012E: 无法导入数据库设计，因为它包含错误。" },
    { "BPMDB.LoadDbDesignFailure", "BPMDB0013E: 由于发生错误而无法导入数据库设计：{0}" }
  };
}
