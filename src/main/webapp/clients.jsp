<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head><title>Liste des clients</title></head>
    <body>
        <table border="1">
            <tr><th>Numéro</th><th>Nom</th></tr>
            <c:forEach var="client" items="${mesClients}">
                <tr><td>${client.id}</td><td>${client.nom}</td><td><form action="GestionComptesBancaire" method="post">
                    <input type="hidden" name="idClient" value="${client.id}"><button name="bt_OK" value="connexion">Se connecter</button>
                </form></td></tr>
            </c:forEach>
        </table>
        <h2>Nouveau client</h2>
        <form action="GestionComptesBancaire" method="post">
            Nom : <input name="Nom"> Solde : <input name="Solde" type="number">
            <button name="bt_OK" value="nouveauClient">Ajouter</button>
        </form>
        <a href="index.jsp">Accueil</a>
    </body>
</html>
