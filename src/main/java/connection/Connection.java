package connection;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Classe para gerenciar a conexão com o banco de dados
 */
public class Connection {

	/**
	 * Both fields are static and replaced by every begin(), so only one begin/commit pair can be
	 * open at a time. A second begin() before commit() drops the first manager and factory.
	 */
	private static EntityManager entityManager;
	private static EntityManagerFactory entityManagerFactory;

	/**
	 * Inicia o EntityManagerFactory, o EntityManager e abre uma transação.
	 * Retornando o EntityManager.
	 * 
	 * @return EntityManager.
	 */
	public static EntityManager begin() {
		// Veja o nome da conexão no persistence.xml.
		entityManagerFactory = Persistence.createEntityManagerFactory("connect");
		// Cria entityManager.
		entityManager = entityManagerFactory.createEntityManager();
		// Abre a transaction.
		entityManager.getTransaction().begin();
		// Retorna o entityManager caso precise.
		return entityManager;
	}
	
	/**
	 * Comita as mudanças em uma transação. Fecha o EntityManager
	 * e fecha o EntityManagerFactory.
	 */
	public static void commit() {
		// Calling this before any begin() fails with a NullPointerException. The order is commit,
		// then close the manager, then close the factory that created it. Both are closed even
		// when the commit fails, which rolls the transaction back.
		try {
			entityManager.getTransaction().commit();
		} finally {
			entityManager.close();
			entityManagerFactory.close();
		}
	}

}
