<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head><title>Liste des comptes</title></head>
    <body>
        <%@include file="listeComptes.jspf"%>
        <form action="GestionComptesBancaire" method="post">
            <button name="bt_OK" value="Transfert">Transfert</button>
            <button name="bt_OK" value="Versement">Versement</button>
            <button name="bt_OK" value="Retrait">Retrait</button>
            <button name="bt_OK" value="afficheListe">Accueil</button>
        </form>
    </body>
</html>
