/*
 * JPA entity for one bank account: a generated id, a one-to-one link to its Client and an integer
 * balance that deposer and retirer change in place.
 */
package TP1;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class CompteBancaire {

    @Id
    @GeneratedValue
    private int id;
    @OneToOne
    private Client client;
    private int solde;

    public CompteBancaire() {
    }

    public CompteBancaire(Client client, int solde) {
        this.client = client;
        this.solde = solde;
    }

    public int getId() {
        return id;
    }

    public Client getClient() {
        return client;
    }

    public int getSolde() {
        return solde;
    }

    /**
     * Adds montant exactly as given, with no sign check, so a negative amount lowers the balance.
     */
    public void deposer(int montant) {
        solde += montant;
    }

    /**
     * Subtracts montant exactly as given; nothing here stops the balance going below zero.
     */
    public void retirer(int montant) {
        solde -= montant;
    }
}
