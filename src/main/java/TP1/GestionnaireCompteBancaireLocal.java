/*
 * Local business interface for the account manager, injected by callers in the same application.
 * It covers lookups, client creation, balance movements and the recording of history and logins.
 */
package TP1;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface GestionnaireCompteBancaireLocal {

    Client getClientById(int id);

    Collection<CompteBancaire> getComptes();

    Collection<Client> getClients();

    Collection<Connexions> getConnexions();

    void nouveauClient(String nom, int solde);

    void creerCompteTest();

    void addHistorique(int idDebiter, int idCrediter, int montant, String type);

    void transfert(int idDebiter, int idCrediter, int montant);

    void versement(int idCompte, int montant);

    void retrait(int idCompte, int montant);

    void addConnexion(int idClient);
}
