INSERT INTO Provincia (id, nombre) VALUES (17, 'Pichincha');
INSERT INTO Provincia (id, nombre) VALUES (9, 'Guayas');
INSERT INTO Provincia (id, nombre) VALUES (1, 'Azuay');
