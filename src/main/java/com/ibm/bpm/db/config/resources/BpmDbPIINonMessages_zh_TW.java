/*
 * Supplies Traditional Chinese (Taiwan) text, held as key/value pairs, for database design prompts
 * and for data source, JDBC provider and authentication alias help. ResourceBundle.getBundle picks
 * this class for the zh_TW locale by its name suffix and calls getContents when it first needs the
 * table, which fills the superclass's lookup map. After that, getString or getObject resolves each
 * key from that map. Values containing {0}, {1} or {2} come back as pattern text, exactly as
 * written, and substituting arguments is left to the caller. A key missing here is looked up in
 * any parent bundle before a MissingResourceException is thrown.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, only getContents has to be written here; the
 * superclass builds the lookup map, provides getKeys and chains to the parent bundle. Lookup is by
 * exact, case-sensitive key. Every key therefore has to match what callers and the base bundle
 * use, character for character, or this locale quietly falls back to the parent's text for that
 * key.
 */
public class BpmDbPIINonMessages_zh_TW extends ListResourceBundle
{

  
  /**
   * ListResourceBundle reads each returned row as a {String key, Object value} pair when it builds
   * its map. A null key or null value in any row makes that load fail with a NullPointerException,
   * and a key that is not a String fails the cast. If two rows shared a key, the later row would
   * replace the earlier one, so adding a row with an existing key silently changes that key's
   * text.
   */
  public Object[][] getContents() {
    // Returns the one static table itself rather than building a new array, so every instance of
    // this bundle reads the same rows.
    return resources;
  }
  private static final Object[][] resources =
  {


    //---------------------------------------------------------------------------------
    // The strings used with db design generator commands
    //---------------------------------------------------------------------------------

    { "BPMDB.DBDESIGN.HELPSTR1" , "\u7528\u6cd5\uff1aDbDesignGenerator [options]"},

    { "BPMDB.DBDESIGN.HELPSTR2" , 
           "\u5f9e\u8cc7\u6599\u5eab\u8a2d\u8a08\u578b\u6a23\u6216\u8cc7\u6599\u5eab\u898f\u683c\u5efa\u7acb\u8cc7\u6599\u5eab\u8a2d\u8a08\u3002\u5982\u679c\u4e0d\u5e36\u9078\u9805\uff0c\u5c07\u4ee5\u4e92\u52d5\u65b9\u5f0f\u57f7\u884c\u8a72\u6307\u4ee4\u3002"
    },

    { "BPMDB.DBDESIGN.HELPSTR4" , "\u986f\u793a\u8aaa\u660e\u8cc7\u8a0a\u3002"}, 
    { "BPMDB.DBDESIGN.HELPSTR5" , "db_design_file_name"},
    { "BPMDB.DBDESIGN.HELPSTR6" , "\u7de8\u8f2f\u6307\u5b9a\u7684\u8cc7\u6599\u5eab\u8a2d\u8a08\u6a94 (\u4f8b\u5982 *.dbDesign\u3001*.properties)\u3002"}, 

    { "BPMDB.DBDESIGN.HELPSTR10" , "\u4ee5\u6279\u6b21\u6a21\u5f0f\u5f9e\u6307\u5b9a\u7684\u8a2d\u8a08\u6a94\u6848\u7522\u751f\u8cc7\u6599\u5eab Script\u3002\u6240\u7522\u751f\u7684 Script \u5c07\u653e\u7f6e\u5728\u5c0d\u61c9\u7684\u8f38\u51fa\u76ee\u9304\u4e2d\u6216\u9810\u8a2d\u4f4d\u7f6e (\u5982\u679c\u6c92\u6709\u8f38\u51fa\u76ee\u9304)\u3002"},

    
    
    { "BPMDB.DBDESIGN.HELPSTR7" , 
                "db_design_file | db_scripts_output_directory"}, 
    { "BPMDB.DBDESIGN.HELPSTR8" , 
                 "\u7d66\u5b9a db_design_file \u6642\uff0c\u5c07\u6839\u64da\u8cc7\u6599\u5eab\u898f\u683c\u5c0d\u6307\u5b9a\u7684\u8cc7\u6599\u5eab\u8a2d\u8a08\u6a94\u6848\u9032\u884c\u9a57\u8b49\u3002\u7d66\u5b9a db_scripts_output_directory \u6642\uff0c\u5c07\u6703\u9a57\u8b49\u6307\u5b9a\u76ee\u9304\u4e2d\u7684\u8cc7\u6599\u5eab Script\u3002\u76ee\u524d\u53ea\u80fd\u9a57\u8b49\u5f9e\u7bc4\u672c ddl \u7522\u751f\u5668\u7522\u751f\u7684 Script\u3002"
                 }, 
    { "BPMDB.DBDESIGN.HELPSTR9" , 
            "db_design_file [-d output_directory] [db_design_file2] [-d output_directory2] ... [db_design_fileN] [-d output_directoryN]"},
    
    { "BPMDB.DBDESIGN.INFOSTR2" , 
             "\u53ef\u96a8\u6642\u8f38\u5165 'q' \u4ee5\u9000\u51fa\u800c\u672a\u5132\u5b58\uff0c\u8f38\u5165 '-' \u4ee5\u56de\u5230\u524d\u4e00\u500b\u529f\u80fd\u8868\uff1b\u8f38\u5165 '?' \u4ee5\u53d6\u5f97\u8aaa\u660e\u3002"},
    { "BPMDB.DBDESIGN.INFOSTR3" , 
             "\u82e5\u8981\u63a5\u53d7\u7d66\u5b9a\u7684\u9810\u8a2d\u503c\uff0c\u53ea\u9700\u6309 'Enter' \u9375\u3002"},  
    { "BPMDB.DBDESIGN.INFOSTR1" , "\u6b63\u5728\u4ee5\u4e92\u52d5\u6a21\u5f0f\u57f7\u884c DbDesignGenerator..."},
    { "BPMDB.DBDESIGN.INFOSTR4" , "\u6b63\u5728\u4ee5\u7522\u751f\u6a21\u5f0f\u57f7\u884c DbDesignGenerator..."},
    { "BPMDB.DBDESIGN.INFOSTR5" , "\u6b63\u5728\u4ee5\u7de8\u8f2f\u6a21\u5f0f\u57f7\u884c DbDesignGenerator..."},
    { "BPMDB.DBDESIGN.INFOSTR6" , "\u6b63\u5728\u4ee5\u9a57\u8b49\u6a21\u5f0f\u57f7\u884c DbDesignGenerator..."},
    { "BPMDB.DBDESIGN.INFOSTR7" , "\u4f5c\u696d\u5df2\u5b8c\u6210\uff0c\u4f46\u767c\u751f\u4e86\u8b66\u544a\uff1a "}, 
    { "BPMDB.DBDESIGN.INFOSTR8" , "\u4f5c\u696d\u5df2\u5b8c\u6210\uff0c\u4f46\u767c\u751f\u4e86\u932f\u8aa4\uff1a "},
    { "BPMDB.DBDESIGN.INFOSTR9" , "\u73fe\u5728\u6b63\u5728\u7d50\u675f\uff0c\u518d\u898b\u3002"},
    
    { "BPMDB.DBDESIGN.INFOSTR10" , "\u6b63\u5728\u5f9e\u4ee5\u4e0b\u5167\u5bb9\u7522\u751f\u8cc7\u6599\u5eab Script"}, 
    { "BPMDB.DBDESIGN.INFOSTR11" , "\u70ba\u7368\u7acb\u5f0f\u8a2d\u5b9a\u6a94\u6216\u90e8\u7f72\u74b0\u5883\u5efa\u7acb\u8cc7\u6599\u5eab\u8a2d\u8a08"}, 
    { "BPMDB.DBDESIGN.INFOSTR12" , "\u70ba\u55ae\u4e00\u5143\u4ef6\u5efa\u7acb\u8cc7\u6599\u5eab\u8a2d\u8a08"}, 
    { "BPMDB.DBDESIGN.INFOSTR13" , "\u7de8\u8f2f\u73fe\u6709\u7684\u8cc7\u6599\u5eab\u8a2d\u8a08"}, 
    { "BPMDB.DBDESIGN.INFOSTR14" , "\u5f9e\u8cc7\u6599\u5eab\u8a2d\u8a08\u7522\u751f\u8cc7\u6599\u5eab Script"}, 
    { "BPMDB.DBDESIGN.INFOSTR15" , "\u7d50\u675f [q]"}, 

    { "BPMDB.DBDESIGN.INFOSTR16" , "\u8acb\u8f38\u5165\u8cc7\u6599\u5eab\u8a2d\u8a08\u6a94\u6848\uff1a"}, 
    { "BPMDB.DBDESIGN.INFOSTR17" , "[\u8cc7\u8a0a] \u8b1d\u8b1d\uff0c\u73fe\u5728\u9000\u51fa..."},  
    { "BPMDB.DBDESIGN.INFOSTR18" , "\u662f\u5426\u8981\u7522\u751f\u8cc7\u6599\u5eab Script\uff1f (y/n) [\u9810\u8a2d\u503c=y] :"}, 
    { "BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES" , "y"},  
	{ "BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO" , "n"},  
    { "BPMDB.DBDESIGN.INFOSTR19" , "\u70ba [{0}] \u7522\u751f\u8cc7\u6599\u5eab Script \u5931\u6557\uff0c\u539f\u56e0\u662f"},  
    { "BPMDB.DBDESIGN.INFOSTR20" , "\u8acb\u8f38\u5165\u8f38\u51fa\u76ee\u9304"},  
    { "BPMDB.DBDESIGN.INFOSTR21" , "[\u9810\u8a2d\u503c={0}]\uff1a"}, 
    { "BPMDB.DBDESIGN.INFOSTR22" , "\u5df2\u5728\u4ee5\u4e0b\u4f4d\u7f6e\u7522\u751f Script"}, 
    { "BPMDB.DBDESIGN.INFOSTR23" , "\u5728 Script \u4e2d\u767c\u73fe\u53ef\u80fd\u7684\u554f\u984c\u3002\u5b83\u5011\u662f"}, 
    { "BPMDB.DBDESIGN.INFOSTR24" , "\u5df2\u5728\u4ee5\u4e0b\u4f4d\u7f6e\u7522\u751f\u8cc7\u6599\u5eab\u8a2d\u8a08"}, 

    { "BPMDB.DBDESIGN.INFOSTR25" , "[\u8cc7\u8a0a] "}, 
    { "BPMDB.DBDESIGN.INFOSTR26" , "[\u72c0\u614b] "}, 
    { "BPMDB.DBDESIGN.INFOSTR27" , "[\u8b66\u544a] "}, 
    { "BPMDB.DBDESIGN.INFOSTR28" , "[\u932f\u8aa4] "}, 
    
    
    { "BPMDB.DBDESIGN.INFOSTR31" , "\u662f\u5426\u8981\u7de8\u8f2f\u6b64\u8cc7\u6599\u5eab\u5143\u4ef6\uff1f(y/n) [\u9810\u8a2d\u503c=y] :"},
    { "BPMDB.DBDESIGN.INFOSTR32" , "\u70ba {0} \u9078\u53d6\u7684\u8cc7\u6599\u5eab\u7121\u6548\u3002\u932f\u8aa4\uff1a"},
    { "BPMDB.DBDESIGN.INFOSTR33" , "\u8acb\u6309\u4efb\u610f\u9375\u7e7c\u7e8c\uff1a"},
    { "BPMDB.DBDESIGN.INFOSTR34" , "\u8acb\u8f38\u5165\u6307\u5b9a\u8b8a\u6578\u7684\u503c - "},
    { "BPMDB.DBDESIGN.INFOSTR35" , "\u672a\u5b8c\u6210"},
    { "BPMDB.DBDESIGN.INFOSTR36" , "\u5df2\u5b8c\u6210"},
    { "BPMDB.DBDESIGN.INFOSTR37" , "{0} \u662f {1}\uff0c\u5176\u4e2d\u5269\u9918 {2} \u500b\u9805\u76ee\uff1a"},
    { "BPMDB.DBDESIGN.INFOSTR38" , "\u6b63\u5728\u5206\u6790\u8cc7\u6599\u5eab\u8a2d\u8a08..."},
    { "BPMDB.DBDESIGN.INFOSTR39" , "\u662f\u5426\u8981\u5c07\u8b8a\u66f4\u5132\u5b58\u56de\u76f8\u540c\u7684\u6a94\u6848"},
    { "BPMDB.DBDESIGN.INFOSTR40" , "[\u932f\u8aa4] \u8f38\u5165\u7121\u6548\u3002\u8acb\u8f38\u5165 (y/n)\uff1a"},
    { "BPMDB.DBDESIGN.INFOSTR41" , ""},
    { "BPMDB.DBDESIGN.INFOSTR42" , "\u5728\u8cc7\u6599\u5eab\u7269\u4ef6\u5340\u6bb5\u4e2d\u767c\u73fe\u932f\u8aa4\u3002"},
    { "BPMDB.DBDESIGN.INFOSTR43" , "\u5728\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u4e2d\u767c\u73fe\u932f\u8aa4\u3002"},
    { "BPMDB.DBDESIGN.INFOSTR44" , "\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u662f\u7a7a\u7684"},
    { "BPMDB.DBDESIGN.INFOSTR48" , "\u539f\u9810\u671f\u70ba\u4e00\u500b\u4e14\u53ea\u6709\u4e00\u500b dbType \u5340\u6bb5\u3002\u767c\u73fe {0} \u500b\u3002"},
    { "BPMDB.DBDESIGN.INFOSTR49" , "\u53ea\u7de8\u8f2f\u8cc7\u6599\u5eab\u7269\u4ef6\u5340\u6bb5\uff1a"},
      { "BPMDB.DBDESIGN.INFOSTR50" , "\u53ea\u7de8\u8f2f\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\uff1a"},
      { "BPMDB.DBDESIGN.INFOSTR51" , "\u7de8\u8f2f\u8cc7\u6599\u5eab\u7269\u4ef6\u548c\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\uff1a"},
      { "BPMDB.DBDESIGN.INFOSTR52" , "\u8cc7\u6599\u5eab\u7269\u4ef6\u5340\u6bb5\u9a57\u8b49\u5df2\u5b8c\u6210\u3002\u767c\u73fe {0} \u500b\u932f\u8aa4\u3002"},
      { "BPMDB.DBDESIGN.INFOSTR53" , "\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u9a57\u8b49\u5df2\u5b8c\u6210\u3002\u767c\u73fe {0} \u500b\u932f\u8aa4\u3002"},
      { "BPMDB.DBDESIGN.INFOSTR54" , "\u5df2\u8df3\u904e\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u9a57\u8b49\uff0c\u56e0\u70ba\u5b83\u662f\u7a7a\u7684\u3002"},
      { "BPMDB.DBDESIGN.INFOSTR55" , "\u5df2\u5b8c\u6210\u7522\u751f\u8cc7\u6599\u5eab Script \u6240\u9700\u7684\u8cc7\u6599\u5eab\u7269\u4ef6\u5340\u6bb5\u5167\u5bb9\u3002"},
      { "BPMDB.DBDESIGN.INFOSTR56" , "\u82e5\u8981\u8df3\u904e\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\uff0c\u8acb\u8f38\u5165 's'\uff1b\u6216\u8005\u8f38\u5165\u5176\u4ed6\u5b57\u6bcd\u4ee5\u7e7c\u7e8c\uff1a"},
      { "BPMDB.DBDESIGN.INFOSTR57" , "\u5df2\u8df3\u904e\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u3002"},

      { "BPMDB.DBDESIGN.INFOSTR58" , "\u6b63\u5728\u4ee5\u4e92\u52d5\u6a21\u5f0f\u57f7\u884c DbMetadataGenerator..."},
      { "BPMDB.DBDESIGN.INFOSTR59" , "\u6b63\u5728\u4ee5\u6279\u6b21\u6a21\u5f0f\u57f7\u884c DbMetadataGenerator..."},
      { "BPMDB.DBDESIGN.INFOSTR60" , "\u6b63\u5728\u4ee5\u7de8\u8f2f\u6a21\u5f0f\u57f7\u884c DbMetadataGenerator..."},
      { "BPMDB.DBDESIGN.INFOSTR61" , "\u6b63\u5728\u4ee5\u9a57\u8b49\u6a21\u5f0f\u57f7\u884c DbMetadataGenerator..."},
      { "BPMDB.DBDESIGN.INFOSTR62" , "\u6b63\u5728\u5f9e\u4ee5\u4e0b\u4f4d\u7f6e\u8f09\u5165\u5167\u5bb9"},
      { "BPMDB.DBDESIGN.INFOSTR63" , "\u76ee\u9304\u5df2\u5b58\u5728\u3002\u8981\u6539\u5beb\u5176\u4e2d\u7684\u5167\u5bb9\u55ce\uff1f"},
      { "BPMDB.DBDESIGN.INFOSTR64" , "\u8f38\u5165\u7121\u6548\u3002\u8acb\u8f38\u5165 (y/n)\uff1a"},
      { "BPMDB.DBDESIGN.INFOSTR65" , "\u5df2\u5728\u4ee5\u4e0b\u4f4d\u7f6e\u7522\u751f\u8cc7\u6599\u5eab\u8a2d\u8a08"}, 
      { "BPMDB.DBDESIGN.INFOSTR66" , "\u8acb\u5728\u8cc7\u6599\u5eab\u7269\u4ef6\u5340\u6bb5\u4e2d\u8f38\u5165\u5167\u5bb9\u7684\u503c\u3002"}, 
      { "BPMDB.DBDESIGN.INFOSTR67" , "\u8acb\u5728\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u5340\u6bb5\u4e2d\u8f38\u5165\u5167\u5bb9\u7684\u503c\u3002"}, 
      { "BPMDB.DBDESIGN.INFOSTR68" , "\u8acb\u8f38\u5165\u8f38\u51fa\u76ee\u9304 [\u9810\u8a2d\u503c={0}] :"}, 
      { "BPMDB.DBDESIGN.INFOSTR69" , "\u8acb\u8f38\u5165\u8f38\u51fa\u6a94\u540d [\u9810\u8a2d\u503c={0}] :"}, 

      { "BPMDB.DBDESIGN.INFOSTR70" , "\u5fc5\u9700\u7684\u5167\u5bb9 {0} \u662f\u7a7a\u7684\u3002"}, 
      { "BPMDB.DBDESIGN.INFOSTR71" , "\u8981\u7e7c\u7e8c\u57f7\u884c\u55ce\uff1f[y/n]"}, 

      { "BPMDB.DBDESIGN.INFOSTR72" , "[\u8cc7\u8a0a] \u8acb\u9078\u53d6\u4e0b\u5217\u5176\u4e2d\u4e00\u9805"}, 
      { "BPMDB.DBDESIGN.INFOSTR73" , "\u8acb\u8f38\u5165 {0} \u7684\u865f\u78bc"}, 
      { "BPMDB.DBDESIGN.INFOSTR74" , "\u8acb\u8f38\u5165\u7522\u54c1\u7684\u5b89\u88dd\u6839\u76ee\u9304\uff1a"}, 
      { "BPMDB.DBDESIGN.INFOSTR75" , "[\u932f\u8aa4] \u7121\u6548\u7684\u8f38\u5165\u3002\u8acb\u91cd\u8a66 (\u8f38\u5165 'q' \u8868\u793a\u9000\u51fa\uff0c\u8f38\u5165 '-' \u8868\u793a\u56de\u5230\u524d\u4e00\u500b\u529f\u80fd\u8868)"}, 
      { "BPMDB.DBDESIGN.INFOSTR76" , "\u8acb\u5f9e\u9019\u88e1\u7684\u6700\u5f8c\u4e00\u500b\u6b65\u9a5f\u7e7c\u7e8c\uff1a"}, 
      { "BPMDB.DBDESIGN.INFOSTR77" , "\u8acb\u8f38\u5165\u7522\u54c1\u6216\u8cc7\u6599\u5eab\u898f\u683c\u6a94\u6848\u7684\u5b89\u88dd\u6839\u76ee\u9304\uff1a"}, 
      { "BPMDB.DBDESIGN.INFOSTR78" , "\u8acb\u91dd\u5c0d\u5fc5\u8981\u7684\u5167\u5bb9\uff0c\u7de8\u8f2f\u4efb\u4f55\u72c0\u614b\u70ba\u300c\u672a\u5b8c\u6210\u300d\u7684\u8cc7\u6599\u5eab\u5143\u4ef6\u3002"}, 
      { "BPMDB.DBDESIGN.INFOSTR79" , "\u6a94\u6848 {0} \u5df2\u5b58\u5728\u3002\u8981\u6539\u5beb\u5b83\u55ce\uff1f"}, 
      { "BPMDB.DBDESIGN.INFOSTR80" , "\u53ef\u4ee5\u7de8\u8f2f\u5df2\u5b8c\u6210\u7684\u8cc7\u6599\u5eab\u5143\u4ef6\uff0c\u4ee5\u8b8a\u66f4\u73fe\u6709\u6216\u9810\u8a2d\u5167\u5bb9\u503c\u3002"}, 
      { "BPMDB.DBDESIGN.INFOSTR81" , "\u6700\u5148\u8a2d\u8a08\u300c\u4e3b\u8981\u300d\u5143\u4ef6\uff0c\u7136\u5f8c\u8a2d\u8a08\u6240\u6709\u4e0a\u5c64\u5143\u4ef6\uff0c\u56e0\u70ba\u5176\u4ed6\u5143\u4ef6\u53ef\u80fd\u7e7c\u627f\u5b83\u5011\u7684\u503c\u3002"}, 
      
      { "BPMDB_SHOWAUTHALIAS" , 
                       "\u986f\u793a\u9451\u5225\u5225\u540d\u5167\u5bb9\uff0c\u4f8b\u5982\u5225\u540d\u3001\u4f7f\u7528\u8005 ID\u3001\u5bc6\u78bc\u53ca\u8aaa\u660e\u3002"}, 
      { "BPMDB_SHOWDATASOURCE" , 
          "\u986f\u793a\u8cc7\u6599\u4f86\u6e90\u5167\u5bb9\u3001\u5c6c\u6027\u3001\u9023\u7dda\u5132\u5b58\u5340\u5c6c\u6027\u53ca\u5176\u4ed6\u5167\u5bb9\uff0c\u4f8b\u5982 schemaName\u3001createTable\u3002\u5982\u679c\u672a\u63d0\u4f9b\u76ee\u6a19\u8cc7\u6599\u4f86\u6e90\uff0c\u5247\u5b83\u6703\u5148\u6839\u64da\u6307\u5b9a\u7684\u5143\u4ef6\u540d\u7a31\u53ca\u7bc4\u570d\u5efa\u7acb\u66ab\u7528\u8cc7\u6599\u4f86\u6e90\u3002"}, 
      { "BPMDB_SHOWPROVIDER" , 
      "\u986f\u793a JDBC \u63d0\u4f9b\u8005\u7684\u5167\u5bb9\uff0c\u4f8b\u5982\u8cc7\u6599\u5eab\u985e\u578b\u3001\u5be6\u4f5c\u985e\u578b\u7b49\u7b49\u3002"}, 
        { "BPMDB_CREATEJDBCPROVIDER" , 
               "\u5982\u679c\u60a8\u4e0d\u60f3\u4f7f\u7528\u4e00\u822c JDBC \u63d0\u4f9b\u8005\uff0c\u8acb\u5229\u7528\u6b64\u6307\u4ee4\u4f86\u5efa\u7acb\u300cWBI JDBC \u63d0\u4f9b\u8005\u300d\u4e26\u50b3\u905e\u300c\u5143\u4ef6\u300d\u540d\u7a31\u7684\u503c\u3002"},
        { "BPMDB_CREATEDATASOURCE" , 
          "\u5728\u76ee\u6a19 JDBC \u63d0\u4f9b\u8005\u4e2d\u5efa\u7acb\u8cc7\u6599\u4f86\u6e90\u3002 \u5982\u679c\u672a\u63d0\u4f9b\u76ee\u6a19 JDBC \u63d0\u4f9b\u8005\uff0c\u5247\u5b83\u6703\u5148\u5728\u6307\u5b9a\u7684\u7bc4\u570d\u4e2d\u5efa\u7acb\u63d0\u4f9b\u8005\u3002"},            
        { "BPMDB_CREATEAUTHALIAS" , 
          "\u5efa\u7acb\u9451\u5225\u5225\u540d"},
        { "BPMDB_GETAUTHALIAS" , 
          "\u53d6\u5f97\u5df2\u5b9a\u7fa9\u7684\u9451\u5225\u5225\u540d\u3002 \u9451\u5225\u5225\u540d\u7684\u540d\u7a31\u5f9e\u53c3\u6578\u53ca\u547d\u540d\u6163\u4f8b\u5224\u5b9a\u3002"},
        { "BPMDB_AUTHALIAS_AUTHTARGET" , 
          "\u9451\u5225\u5225\u540d\u7684\u76ee\u6a19\u3002 \u53ef\u80fd\u7684\u503c\u70ba \"DB\" \u6216 \"JMS\""},
      
      { "BPMDB_AUTHALIAS_USERNAME" , 
            "\u9451\u5225\u7684\u4f7f\u7528\u8005\u540d\u7a31\u3002"},
      { "BPMDB_AUTHALIAS_PASSWORD" , 
            "\u4f7f\u7528\u8005\u9451\u5225\u7684\u5bc6\u78bc\u3002"},
      { "BPMDB_COMPONENTAUTHALIAS" , 
            "\u8981\u5c0d\u8cc7\u6599\u4f86\u6e90\u8a2d\u5b9a\u7684\u5143\u4ef6\u7ba1\u7406\u7684\u9451\u5225\u5225\u540d\u3002 \u6703\u91dd\u5c0d XA \u56de\u5fa9\u8a2d\u5b9a\u76f8\u540c\u7684\u5225\u540d\u3002"},            
          //System  components within an Admin task interface
          { "BPMDB_COMPONENT_SCOPE" , 
              "\u7bc4\u570d\uff0c\u683c\u5f0f\u70ba \"Node=<nodeName>:Server=<serverName>\""},
          { "BPMDB_COMPONENT_NAME" , 
              "\u8981\u4f7f\u7528\u7684\u5143\u4ef6\u540d\u7a31\uff0c\u4f8b\u5982 WBI_BPC"},
         { "BPMDB_COMPONENT_DEPLOYTARGET" , 
              "\u5143\u4ef6\u7684\u90e8\u7f72\u76ee\u6a19\uff0c\u683c\u5f0f\u70ba \"Node=<nodeName>:Server=<serverName>\"\u3002 \u9019\u985e\u4f3c\u65bc\u5728\u5176\u4ed6 WBI \u6307\u4ee4\u4e2d\u4f7f\u7528\u7684\u7bc4\u570d\u53c3\u6578\u3002"},

          // JDBC-provider specific fields, as in Create Data source command
          { "BPMDB_JDBCPROVIDER_IMPLTYPE" , 
                    "JDBC \u63d0\u4f9b\u8005\u7684\u5be6\u4f5c\u985e\u578b\uff0c\u4f8b\u5982 \u300cXA \u8cc7\u6599\u4f86\u6e90\u300d\u6216\u300c\u9023\u7dda\u5132\u5b58\u5340\u8cc7\u6599\u4f86\u6e90\u300d\u3002"},
          { "BPMDB_JDBCPROVIDER_DBTYPE" ,               
              "JDBC \u63d0\u4f9b\u8005\u7684\u8cc7\u6599\u5eab\u985e\u578b"},
         
          // Datasource specific properties as required by databases
          { "BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES" , 
              "\u8cc7\u6599\u4f86\u6e90\u6240\u9700\u7684\u8cc7\u6e90\u5167\u5bb9\uff0c\u5b83\u5011\u6703\u56e0\u6bcf\u500b\u8cc7\u6599\u5eab\u985e\u578b\u800c\u7570\u3002 \u8996\u8cc7\u6599\u5eab\u985e\u578b\u50b3\u905e\u9069\u7576\u7684\u503c"},            
         { "BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME" , 
              "\u8cc7\u6e90\u7684\u300c\u5167\u5bb9\u540d\u7a31\u300d\u3002"},
          { "BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE" , 
              "\u8cc7\u6e90\u7684\u300c\u5167\u5bb9\u985e\u578b\u300d\u3002"},
      
          { "BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE", 
              "\u8cc7\u6e90\u7684\u300c\u5167\u5bb9\u503c\u300d\u3002"},
    
  };



}
