/*
 * JPA entity logging one account operation. It holds the debited and credited account ids as plain
 * ints, the amount, a free-text type label and a timestamp. It has no getters, so its contents are
 * read back only through queries.
 */
package TP1;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Historique {

    @Id
    @GeneratedValue
    private int id;
    private int idDebiter;
    private int idCrediter;
    private int montant;
    private String type;
    private Date dateOperation;

    public Historique() {
    }

    public Historique(int idDebiter, int idCrediter, int montant, String type, Date dateOperation) {
        this.idDebiter = idDebiter;
        this.idCrediter = idCrediter;
        this.montant = montant;
        this.type = type;
        this.dateOperation = dateOperation;
    }
}
