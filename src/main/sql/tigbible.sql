-- Builds src/main/assets/tigbible.db, the database CriaBiblia copies on first run:
--   rm -f src/main/assets/tigbible.db && sqlite3 src/main/assets/tigbible.db < src/main/sql/tigbible.sql
-- Sample text only: each verse names its own reference. user_version stays 0.
CREATE TABLE biblia (_id INTEGER PRIMARY KEY, tipo TEXT, livro TEXT, titulo TEXT,
  capitulo INTEGER, versiculo TEXT, texto TEXT);
CREATE TABLE config (idconfig INTEGER PRIMARY KEY, _id INTEGER, livro INTEGER,
  capitulo INTEGER, versiculo INTEGER);
INSERT INTO config VALUES (1, 1, 0, 1, 1);

CREATE TEMP TABLE livros (n INTEGER, livro TEXT, capitulos INTEGER);
INSERT INTO livros VALUES
  (1, 'Gênesis', 50),
  (2, 'Êxodo', 40),
  (3, 'Levítico', 27),
  (4, 'Números', 36),
  (5, 'Deuteronômio', 34),
  (6, 'Josué', 24),
  (7, 'Juízes', 21),
  (8, 'Rute', 4),
  (9, '1 Samuel', 31),
  (10, '2 Samuel', 24),
  (11, '1 Reis', 22),
  (12, '2 Reis', 25),
  (13, '1 Crônicas', 29),
  (14, '2 Crônicas', 36),
  (15, 'Esdras', 10),
  (16, 'Neemias', 13),
  (17, 'Ester', 10),
  (18, 'Jó', 42),
  (19, 'Salmos', 150),
  (20, 'Provérbios', 31),
  (21, 'Eclesiastes', 12),
  (22, 'Cânticos', 8),
  (23, 'Isaías', 66),
  (24, 'Jeremias', 52),
  (25, 'Lamentações', 5),
  (26, 'Ezequiel', 48),
  (27, 'Daniel', 12),
  (28, 'Oséias', 14),
  (29, 'Joel', 3),
  (30, 'Amós', 9),
  (31, 'Obadias', 1),
  (32, 'Jonas', 4),
  (33, 'Miquéias', 7),
  (34, 'Naum', 3),
  (35, 'Habacuque', 3),
  (36, 'Sofonias', 3),
  (37, 'Ageu', 2),
  (38, 'Zacarias', 14),
  (39, 'Malaquias', 4),
  (40, 'Mateus', 28),
  (41, 'Marcos', 16),
  (42, 'Lucas', 24),
  (43, 'João', 21),
  (44, 'Atos', 28),
  (45, 'Romanos', 16),
  (46, '1 Coríntios', 16),
  (47, '2 Coríntios', 13),
  (48, 'Gálatas', 6),
  (49, 'Efésios', 6),
  (50, 'Filipenses', 4),
  (51, 'Colossenses', 4),
  (52, '1 Tessalonicenses', 5),
  (53, '2 Tessalonicenses', 3),
  (54, '1 Timóteo', 6),
  (55, '2 Timóteo', 4),
  (56, 'Tito', 3),
  (57, 'Filemom', 1),
  (58, 'Hebreus', 13),
  (59, 'Tiago', 5),
  (60, '1 Pedro', 5),
  (61, '2 Pedro', 3),
  (62, '1 João', 5),
  (63, '2 João', 1),
  (64, '3 João', 1),
  (65, 'Judas', 1),
  (66, 'Apocalipse', 22);

WITH RECURSIVE
  capitulos(n, livro, capitulo) AS (
    SELECT n, livro, 1 FROM livros
    UNION ALL
    SELECT c.n, c.livro, c.capitulo + 1 FROM capitulos c JOIN livros l ON l.n = c.n
    WHERE c.capitulo < l.capitulos),
  versiculos(v) AS (SELECT 1 UNION ALL SELECT v + 1 FROM versiculos WHERE v < 3)
INSERT INTO biblia (tipo, livro, titulo, capitulo, versiculo, texto)
SELECT CASE WHEN n <= 39 THEN 'VELHO TESTAMENTO' ELSE 'NOVO TESTAMENTO' END, livro, '',
  capitulo, CAST(v AS TEXT), 'Texto de exemplo de ' || livro || ' ' || capitulo || ':' || v || '.'
FROM capitulos, versiculos ORDER BY n, capitulo, v;
