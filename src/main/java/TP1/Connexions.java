package TP1;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Connexions implements Serializable {

    @Id
    @GeneratedValue
    private int id;
    private int idClient;
    @Temporal(TemporalType.TIMESTAMP)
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
