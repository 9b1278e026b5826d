/*
 * Supplies the French text for the same database-configuration message keys, as a
 * ListResourceBundle that ResourceBundle.getBundle can select for French locales through the _fr
 * suffix. getContents hands ResourceBundle the key/value rows, which it loads into a map and uses
 * to answer getString. Any key not found here is looked up in the parent bundle. Values carry a
 * message code, then text with numbered placeholders for values supplied at the point of use.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The same keys appear in the Spanish and Hungarian bundles, and each key has the same message
 * code in every locale, so a code names one message whatever the language.
 */
public class BpmDbPIIMessages_fr extends ListResourceBundle {

    /**
     * ListResourceBundle invokes this lazily, on the first lookup, and caches the resulting map
     * for the life of the instance. A null entry in any row would fail that load with a
     * NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // The static array is returned directly, so every instance shares one set of rows.
        return resources;
    }

    /**
     * Strings with placeholders write each apostrophe twice, as in l''alias or QU''APRES.
     * java.text.MessageFormat treats a lone quote as the start of quoted literal text, so
     * "l''alias {0}" formatted with the argument X yields l'alias X. A single quote there would
     * suppress the placeholder that follows. BOOTSTRAP_MANUAL_STEP is built from two literals
     * joined at compile time, and the trailing space in the first keeps the sentences apart.
     */
    private static final Object[][] resources = {
        {"CREATETABLE_INST_ME_1", "BPMDB0108I: Ouvrez une invite de commande et naviguez jusqu'au répertoire où devraient être générés les scripts de la base de données du magasin de données."},
        {"CREATETABLE_INST_ME_2", "BPMDB0109I: Exécutez la commande sibDDLGenerator ou la commande DbDesignGenerator pour générer les scripts de la base de données {0} et le schéma {1}."},
        {"CREATETABLE_INST_ME_3", "BPMDB0110I: Lancez les scripts générez sur l''hôte de base de données {0}."},
        {"CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Trouvez les scripts de base de données correspondant à votre type de base de données dans le répertoire {0}  (Remarque : les scripts ne peuvent être générés QU''APRES la génération de l''environnement de déploiement). Exécutez les scripts sur l''hôte de base de données {1} afin de créer les tables pour la base de données {2} et le schéma {3}."},
        {"CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Trouvez les scripts de base de données correspondant à votre type de base de données dans le répertoire {0}  (Remarque : les scripts ne peuvent être générés QU''APRES la génération de l''environnement de déploiement). Exécutez les scripts sur l''hôte de base de données {1} afin de créer les tables pour la base de données {2}."},
        {"CREATEDATASOURCE_FAILED", "BPMDB0103E: La création de la source de données {0} a échoué. Raison {1}."},
        {"CREATEAUTHALIAS_FAILED", "BPMDB0100E: La création de l''alias d''authentification {0} a échoué. Raison {1}."},
        {"UPDATEAUTHALIAS_FAILED", "BPMDB0101E: La mise à jour de l''alias d''authentification {0} a échoué. Raison {1}."},
        {"LISTAUTHALIAS_FAILED", "BPMDB0102E: L''interrogation de l''alias d''authentification {0} a échoué. Raison {1}."},
        {"LISTDATASOURCE_FAILED", "BPMDB0105E: L''interrogation de la source de données {0} a échoué. Raison {1}."},
        {"UPDATEDATASOURCE_FAILED", "BPMDB0104E: La mise à jour de la source de données {0} a échoué. Raison {1}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: Arguments incorrects transmis à l'outil de conception de la base de données. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: Erreur de syntaxe. Argument non pris en charge."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: Une erreur inattendue s'est produite."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: Fichier de conception de base de données spécifié {0} INTROUVABLE ou fichier NON valide."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: Echec de la génération des scripts de base de données à partir du fichier {0}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: Fichier de conception de base de données spécifié {0} INTROUVABLE ou fichier NON valide."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: Argument obligatoire non spécifié. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: Erreur inattendue lors du chargement des spécifications de la base de données. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Echec du chargement du fichier de conception de base de données."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Incident lors du chargement de la conception de base de données {0} ; cette phase sera ignorée. Erreur : {1}"},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: La clé de fournisseur de base de données {0} n''est pas valide ou n''est pas compatible avec la clé du type de base de données {1}"},
        {"BPMDB.LoadDbDesignErrors", "BPMDB0012E: La conception de la base de données ne peut pas être importée car elle contient des erreurs."},
        {"BPMDB.LoadDbDesignFailure", "BPMDB0013E: La conception de la base de données ne peut pas être importée en raison de l''erreur : {0}"},
        {"BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Exécutez l''utilitaire bootstrapProcessServerData en ligne de commande. "
            + "L''utilitaire se trouve dans le répertoire de profil du gestionnaire de déploiement {0}."},
    };

}
