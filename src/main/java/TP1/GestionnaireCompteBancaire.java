/*
 * Stateless EJB that performs every account operation through one container-injected
 * EntityManager. Lookups run JPQL queries ordered by id. Writes either persist new entities
 * (clients, accounts, history rows, logins) or load a managed account with find and change its
 * balance. The container writes those balance changes back when the transaction ends. Transfers
 * and their history entry are separate calls, so a caller that wants a history row must call
 * addHistorique itself.
 */
package TP1;

import java.util.Collection;
import java.util.Date;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class GestionnaireCompteBancaire implements GestionnaireCompteBancaireLocal {

    @PersistenceContext
    private EntityManager em;

    public Client getClientById(int id) {
        return em.find(Client.class, id);
    }

    /**
     * Returns the raw query result unchecked; rows come back in ascending id order, so older
     * accounts are listed first.
     */
    public Collection<CompteBancaire> getComptes() {
        return em.createQuery("select c from CompteBancaire c order by c.id").getResultList();
    }

    public Collection<Client> getClients() {
        return em.createQuery("select c from Client c order by c.id").getResultList();
    }

    public Collection<Connexions> getConnexions() {
        return em.createQuery("select c from Connexions c order by c.id").getResultList();
    }

    /**
     * The client is persisted before the account that references it, so the one-to-one link points
     * at a managed entity when the account is stored.
     */
    public void nouveauClient(String nom, int solde) {
        Client client = new Client(nom);
        em.persist(client);
        em.persist(new CompteBancaire(client, solde));
    }

    /**
     * Each call creates a new client, so calling this twice duplicates the three sample accounts
     * with new ids.
     */
    public void creerCompteTest() {
        nouveauClient("Jean Dupont", 150000);
        nouveauClient("Marie Durand", 950000);
        nouveauClient("Paul Martin", 20000);
    }

    public void addHistorique(int idDebiter, int idCrediter, int montant, String type) {
        em.persist(new Historique(idDebiter, idCrediter, montant, type, new Date()));
    }

    /**
     * Withdraws before depositing inside the same bean call. If the debit account id is unknown,
     * find returns null and the NullPointerException stops the method before any credit.
     */
    public void transfert(int idDebiter, int idCrediter, int montant) {
        retrait(idDebiter, montant);
        versement(idCrediter, montant);
    }

    /**
     * Works only on an existing id: find returns null for an unknown one and the call throws a
     * NullPointerException.
     */
    public void versement(int idCompte, int montant) {
        em.find(CompteBancaire.class, idCompte).deposer(montant);
    }

    public void retrait(int idCompte, int montant) {
        em.find(CompteBancaire.class, idCompte).retirer(montant);
    }

    public void addConnexion(int idClient) {
        em.persist(new Connexions(idClient, new Date()));
    }
}
