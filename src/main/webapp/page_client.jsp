<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head><title>Espace client</title></head>
    <body>
        <h1>Bonjour ${Client.nom}</h1>
        <p>${dateConnexion}</p>
        <form action="GestionComptesBancaire" method="post">
            <button name="bt_OK" value="Lastconnexion">Dernière connexion</button>
            <button name="bt_OK" value="disconnect">Déconnexion</button>
        </form>
    </body>
</html>
