CREATE TABLE IF NOT EXISTS item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50),
    enabled VARCHAR(5),
    level INT,
    version INT
);
