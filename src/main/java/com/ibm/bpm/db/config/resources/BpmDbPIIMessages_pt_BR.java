/*
 * Supplies the Brazilian Portuguese texts for a message bundle keyed by fixed identifiers:
 * failures on authentication aliases and data sources, manual steps for creating tables and
 * bootstrapping, and errors from the database design tool. ResourceBundle.getBundle picks this
 * class for the pt_BR locale by its name suffix. ListResourceBundle then loads the pairs from
 * getContents into a lookup table that serves getString calls. Any key missing here is searched
 * for in the parent bundle chain.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The name must be the bundle base name plus the _pt_BR suffix, since getBundle finds locale
 * variants only by that naming pattern; a different name leaves this locale falling back to a
 * parent bundle.
 */
public class BpmDbPIIMessages_pt_BR extends ListResourceBundle {

  /**
   * ListResourceBundle calls this on the first key lookup and copies the pairs into its own table,
   * so this method is not called again for each message.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the single static array, not a fresh copy, on every call.
    return resources;
  }

  /**
   * Each row pairs a String key with its text, and a null key or value makes the table load throw
   * NullPointerException. Numbered placeholders such as {0} and {1} come back unfilled, and a
   * caller fills them when it formats the text. A translation must keep the same indices as the
   * other locales, or arguments land in the wrong place. These 25 keys match the Romanian bundle's
   * keys one for one.
   */
  static private final Object[][] resources = {

  { "CREATEAUTHALIAS_FAILED",
      "BPMDB0100E: Falha ao criar o alias de autenticação {0}. Motivo {1}." },

  { "UPDATEAUTHALIAS_FAILED",
      "BPMDB0101E: Falha ao atualizar o alias de autenticação {0}. Motivo {1}." },

  { "LISTAUTHALIAS_FAILED",
      "BPMDB0102E: Falha ao consultar o alias de autenticação {0}. Motivo {1}." },

  { "CREATEDATASOURCE_FAILED",
      "BPMDB0103E: Falha ao criar a origem de dados {0}. Motivo {1}." },

  { "UPDATEDATASOURCE_FAILED",
      "BPMDB0104E: Falha ao atualizar a origem de dados {0}. Motivo {1}." },

  { "LISTDATASOURCE_FAILED",
      "BPMDB0105E: Falha ao consultar a origem de dados {0}. Motivo {1}." },

  { "CREATETABLE_INST_WITH_SCHEMA",
      "BPMDB0106I: Localize os scripts de banco de dados para o seu tipo de banco de dados no diretório {0} "
          + " (Nota: Os scripts poderão ser gerados SOMENTE após a geração do ambiente de implementação). "
          + "Execute os scripts no host do banco de dados {1} para criar as tabelas para o banco de dados {2} e o esquema {3}." },

  { "CREATETABLE_INST_NO_SCHEMA",
      "BPMDB0107I: Localize os scripts de banco de dados para o seu tipo de banco de dados no diretório {0} "
          + " (Nota: Os scripts poderão ser gerados SOMENTE após a geração do ambiente de implementação). "
          + "Execute os scripts no host do banco de dados {1} para criar as tabelas para o banco de dados {2}." },

  { "CREATETABLE_INST_ME_1",
      "BPMDB0108I: Abra um prompt de comandos e navegue para o diretório onde os scripts do banco de dados do armazém de dados devem ser gerados." },

  { "CREATETABLE_INST_ME_2",
      "BPMDB0109I: Execute o sibDDLGenerator ou DbDesignGenerator para gerar os scripts para o banco de dados {0} e esquema {1}." },

  { "CREATETABLE_INST_ME_3",
      "BPMDB0110I: Execute os scripts gerados no host do banco de dados {0}." },

  { "BOOTSTRAP_MANUAL_STEP",
      "BPMDB0111I: Execute o utilitário bootstrapProcessServerData a partir da linha de comandos. "
          + "O utilitário é localizado no diretório do perfil do gerenciador de implementação {0}." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR1",
      "BPMDB0001E: Argumentos errados passados para a ferramenta de design de banco de dados. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR2",
      "BPMDB0002E: Argumento de Erro de Uso! não suportado." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR3",
      "BPMDB0003E: Ocorreu um erro inesperado." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR4",
      "BPMDB0004E: O arquivo do design de banco de dados {0} especificado NÃO é localizado ou NÃO é um arquivo." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR5",
      "BPMDB0005E: Falha ao gerar scripts do banco de dados do arquivo {0}." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR6",
      "BPMDB0006E: O arquivo do design de banco de dados {0} especificado NÃO é localizado ou NÃO é um arquivo." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR7",
      "BPMDB0007E: O argumento necessário não está especificado. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR8",
      "BPMDB0008E: Erro inesperado ao carregar as especificações do banco de dados. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR9",
      "BPMDB0009E: Falha ao carregar o arquivo de design do banco de dados." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR10",
      "BPMDB0010E: Problema encontrado no carregamento do design do banco de dados {0}; ignorando. Erro: {1}" },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR11",
      "BPMDB0011E: A chave do provedor de banco de dados {0} é inválido ou incompatível com a chave do tipo de banco de dados {1}" },

  { "BPMDB.LoadDbDesignErrors",
      "BPMDB0012E: O design do banco de dados não pode ser importado, pois contém erro(s)." },

  { "BPMDB.LoadDbDesignFailure",
      "BPMDB0013E: O design do banco de dados não pode ser importado devido ao erro : {0}." },

};

}
