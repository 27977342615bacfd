<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@taglib prefix="smtp" uri="/WEB-INF/smtp.tld"%>
<!DOCTYPE html>
<html>
    <head><title>Gestion des comptes bancaires</title></head>
    <body>
        <h1>Gestion des comptes bancaires</h1>
        <form action="GestionComptesBancaire" method="post">
            <button name="bt_OK" value="OK">Créer les comptes de test</button>
            <button name="bt_OK" value="index">Comptes</button>
            <button name="bt_OK" value="listeClients">Clients</button>
            <button name="bt_OK" value="disconnect">Déconnexion</button>
        </form>
        <%@include file="listeComptes.jspf"%>
        <smtp:smtpJavamail/>
        <form action="index.jsp">
            Hôte SMTP : <input name="smtp"> <button>Valider</button>
        </form>
    </body>
</html>
