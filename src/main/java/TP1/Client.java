/*
 * JPA entity holding a customer name; the id has no setter and is assigned only by the persistence
 * provider on persist.
 */
package TP1;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Client {

    @Id
    @GeneratedValue
    private int id;
    private String nom;

    public Client() {
    }

    public Client(String nom) {
        this.nom = nom;
    }

    public int getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }
}
