/*
 * JPA entity recording one login: the client's id kept as a plain int rather than a relationship,
 * and the moment it happened, supplied by the caller.
 */
package TP1;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Connexions {

    @Id
    @GeneratedValue
    private int id;
    private int idClient;
    private Date dateConnection;

    public Connexions() {
    }

    public Connexions(int idClient, Date dateConnection) {
        this.idClient = idClient;
        this.dateConnection = dateConnection;
    }

    public int getIdClient() {
        return idClient;
    }

    public Date getDateConnection() {
        return dateConnection;
    }
}
