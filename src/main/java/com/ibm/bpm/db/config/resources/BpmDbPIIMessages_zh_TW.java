/*
 * Supplies the Traditional Chinese texts for the zh_TW locale as a ListResourceBundle, using the
 * same 25 keys and message ids as the Simplified Chinese bundle. When a zh_TW locale is requested,
 * ResourceBundle.getBundle picks this class and chains the zh bundle behind it as its parent. A
 * key absent here would therefore fall back to the Simplified Chinese text.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Messages for the PII version of Bpm DB utility classes.
 */
public class BpmDbPIIMessages_zh_TW extends ListResourceBundle {
  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once to
   * build a key-to-text table, so only the key strings matter, not their positions.
   */
  public Object[][] getContents() {
    return _resources;
  }
  /**
   * Rows are in a different order from the zh bundle, which is harmless because lookup goes by
   * key. Placeholder numbers must match the zh texts so callers pass arguments in one order for
   * both locales. For example, CREATETABLE_INST_WITH_SCHEMA takes the directory as {0}, the host
   * as {1}, the database as {2} and the schema as {3} in both bundles.
   */
  private static final Object[][] _resources = {
    { "UPDATEAUTHALIAS_FAILED", "BPMDB0101E: 更新鑑別別名 {0} 失敗。原因：{1}。" },
    { "CREATEAUTHALIAS_FAILED", "BPMDB0100E: 建立鑑別別名 {0} 失敗。原因：{1}。" },
    { "CREATEDATASOURCE_FAILED", "BPMDB0103E: 建立資料來源 {0} 失敗。原因：{1}。" },
    { "UPDATEDATASOURCE_FAILED", "BPMDB0104E: 更新資料來源 {0} 失敗。原因：{1}。" },
    { "LISTAUTHALIAS_FAILED", "BPMDB0102E: 查詢鑑別別名 {0} 失敗。原因：{1}。" },
    { "LISTDATASOURCE_FAILED", "BPMDB0105E: 查詢資料來源 {0} 失敗。原因：{1}。" },
    { "CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: 在目錄 {0} 中找到資料庫類型的資料庫 Script (附註：Script 可能只在產生部署環境之後產生)。在資料庫主機 {1} 上執行 Script，以便為資料庫 {2} 及綱目 {3} 建立表格。" },
    { "CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: 在目錄 {0} 中找到資料庫類型的資料庫 Script (附註：Script 可能只在產生部署環境之後產生)。在資料庫主機 {1} 上執行 Script，以便為資料庫 {2} 建立表格。" },
    { "CREATETABLE_INST_ME_1", "BPMDB0108I: 開啟命令提示字元並導覽至應該在其中產生資料儲存庫資料庫 Script 的目錄。" },
    { "CREATETABLE_INST_ME_2", "BPMDB0109I: 執行 sibDDLGenerator 或 DbDesignGenerator，以產生資料庫 {0} 及綱目 {1} 的 Script。" },
    { "CREATETABLE_INST_ME_3", "BPMDB0110I: 在資料庫主機 {0} 上執行產生的 Script。" },
    { "BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: 從指令行執行 bootstrapProcessServerData 公用程式。此公用程式位於部署管理程式設定檔目錄 {0}。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: 資料庫提供者索引鍵 {0} 無效或與資料庫類型索引鍵 {1} 不相容" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: 將錯誤的引數傳遞至資料庫設計工具。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: 載入資料庫設計 {0} 時發生問題；正在跳過該設計。錯誤：{1}" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: 用法錯誤！引數不受支援。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: 發生非預期的錯誤。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: 指定的資料庫設計檔案 {0} 找不到或不是檔案。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: 無法從檔案 {0} 產生資料庫 Script。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: 指定的資料庫設計檔案 {0} 找不到或不是檔案。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: 未指定必要的引數。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: 載入資料庫規格時發生非預期的錯誤。" },
    { "BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: 無法載入資料庫設計檔案。" },
    { "BPMDB.LoadDbDesignErrors", "BPMDB0012E: 無法匯入資料庫設計，因為它包含錯誤。" },
    { "BPMDB.LoadDbDesignFailure", "BPMDB0013E: 由於錯誤 {0}，無法匯入資料庫設計。" }
  };
}
