/*
 * Supplies Japanese text for the same message keys through ListResourceBundle, so a lookup for a
 * Japanese locale resolves to these strings. The messages keep the BPMDB identifiers and numbered
 * placeholders, which callers fill in when formatting.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The _ja suffix binds this class to Japanese locales in bundle lookup. A key missing here makes
 * ResourceBundle try the parent bundle, if one is set, before throwing MissingResourceException.
 */
public class BpmDbPIIMessages_ja extends ListResourceBundle {

	/**
	 * Hands back the static array itself. ListResourceBundle reads it on the first key lookup and
	 * rejects a null key or value with NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must match the keys that callers request, and each message's placeholders must match
	 * the arguments passed; for example, CREATETABLE_INST_NO_SCHEMA takes {0} to {2}, so it needs
	 * three values. These strings contain no apostrophes, so no doubled quotes are needed here.
	 * Under MessageFormat, adding a single apostrophe would quote out the placeholders after it.
	 */
	private final static Object[][] resources = { { "BOOTSTRAP_MANUAL_STEP",
			"BPMDB0111I: コマンド行から bootstrapProcessServerData ユーティリティーを実行してください。このユーティリティーは、デプロイメント・マネージャーのプロファイル・ディレクトリー {0} にあります。" }, 
			{ "BPMDB.DBDESIGN.EXCEPTIONSTR1",
					"BPMDB0001E: 誤った引数がデータベース設計ツールに渡されました。 " },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR10",
					"BPMDB0010E: データベース設計 {0} のロード中に問題が発生しました。このデータベース設計をスキップします。 エラー: {1}" },
					{
					"BPMDB.DBDESIGN.EXCEPTIONSTR11",
					"BPMDB0011E: データベース・プロバイダー・キー {0} は無効であるか、またはデータベース・タイプ・キー {1} と非互換です" },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR2",
							"BPMDB0002E: 使用法エラー: 引数はサポートされていません。" },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR3",
							"BPMDB0003E: 予期しないエラーが発生しました。" },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR4",
							"BPMDB0004E: 指定されたデータベース設計ファイル {0} が見つからないか、ファイルではありません。" },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR5",
							"BPMDB0005E: ファイル {0} からデータベース・スクリプトを生成できませんでした。" },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR6",
							"BPMDB0006E: 指定されたデータベース設計ファイル {0} が見つからないか、ファイルではありません。" },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR7",
							"BPMDB0007E: 必須の引数が指定されていません。 " },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR8",
							"BPMDB0008E: データベース仕様のロード中に予期しないエラーが発生しています。 " },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR9",
							"BPMDB0009E: データベース設計ファイルのロードに失敗しました。" },
					{
					"BPMDB.LoadDbDesignErrors",
					"BPMDB0012E: データベース設計にエラーが含まれているため、データベース設計をインポートできません。" },
					{
					"BPMDB.LoadDbDesignFailure",
					"BPMDB0013E: 以下のエラーのためにデータベース設計をインポートできません: {0}" },
			{ "CREATEAUTHALIAS_FAILED",
					"BPMDB0100E: 認証別名 {0} の作成が失敗しました。 理由: {1}。" },
			{ "CREATEDATASOURCE_FAILED",
					"BPMDB0103E: データ・ソース {0} の作成が失敗しました。 理由: {1}。" },
			{
					"CREATETABLE_INST_ME_1",
					"BPMDB0108I: コマンド・プロンプトを開いて、データ・ストア・データベース・スクリプトの生成先ディレクトリーにナビゲートします。" },
			{
					"CREATETABLE_INST_ME_2",
					"BPMDB0109I: sibDDLGenerator または DbDesignGenerator を実行して、データベース {0} およびスキーマ {1} のスクリプトを生成します。" },
			{ "CREATETABLE_INST_ME_3",
					"BPMDB0110I: 生成されたスクリプトをデータベース・ホスト {0} で実行します。" },
			{
					"CREATETABLE_INST_NO_SCHEMA",
					"BPMDB0107I: ご使用のデータベース・タイプ用のデータベース・スクリプトを、ディレクトリー {0} で見つけます (注: このスクリプトは、デプロイメント環境が生成されるまで生成されない場合があります)。 スクリプトをデータベース・ホスト {1} で実行して、データベース {2} 用のテーブルを作成します。" },
			{
					"CREATETABLE_INST_WITH_SCHEMA",
					"BPMDB0106I: ご使用のデータベース・タイプ用のデータベース・スクリプトを、ディレクトリー {0} で見つけます (注: このスクリプトは、デプロイメント環境が生成されるまで生成されない場合があります)。 スクリプトをデータベース・ホスト {1} で実行して、データベース {2} およびスキーマ {3} 用のテーブルを作成します。" },
			{ "LISTAUTHALIAS_FAILED",
					"BPMDB0102E: 認証別名 {0} の照会が失敗しました。 理由: {1}。" },
			{ "LISTDATASOURCE_FAILED",
					"BPMDB0105E: データ・ソース {0} の照会が失敗しました。 理由: {1}。" },
			{ "UPDATEAUTHALIAS_FAILED",
					"BPMDB0101E: 認証別名 {0} の更新が失敗しました。 理由: {1}。" },
			{ "UPDATEDATASOURCE_FAILED",
					"BPMDB0104E: データ・ソース {0} の更新が失敗しました。 理由: {1}。" }, };
}
