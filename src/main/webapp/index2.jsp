<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head><title>Client ajouté</title></head>
    <body>
        <h1>Client ajouté</h1>
        <%@include file="listeComptes.jspf"%>
        <a href="index.jsp">Accueil</a>
    </body>
</html>
