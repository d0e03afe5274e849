package util.other;

import connection.Connection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import util.other.annotations.IDField;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;
import util.other.interfaces.RelationshipClass;

/**
 * Class that defines the BaseDAO.
 */
public class BaseDAO {

	/**
	 * Persist a class in database.
	 * 
	 * @param object The class instance to create.
	 */
	public static void create(final Persister object) {
		// Each operation runs in its own transaction, opened by Connection.begin and ended by
		// Connection.commit.
		EntityManager entityManager = Connection.begin();
		entityManager.persist(object);
		Connection.commit();
	}

	/**
	 * Persist an update of a record in database.
	 * 
	 * @param object The class instance to update.
	 */
	public static void update(final Persister object) {
		EntityManager entityManager = Connection.begin();
		entityManager.merge(object);
		Connection.commit();
	}

	/**
	 * Persist a delete of a record in database.
	 * 
	 * @param object The class instance to delete.
	 */
	public static void delete(final Persister object) {
		EntityManager entityManager = Connection.begin();
		// remove needs a managed instance, so the argument, which may be detached, is merged first
		// and the managed copy is removed.
		Object merge = entityManager.merge(object);
		entityManager.remove(merge);
		Connection.commit();
	}

	/**
	 * Persist a delete of a relationship record in database.
	 * 
	 * @param relationshipClass The relationship instance to delete.
	 */
	public static void deleteRelationsShip(final RelationshipClass relationshipClass) {
		EntityManager entityManager = Connection.begin();
		Object merge = entityManager.merge(relationshipClass);
		entityManager.remove(merge);
		Connection.commit();
	}
	
	/**
	 * For each owner class, deletes its records whose getter
	 * for the target class returns null.
	 * 
	 * @param relations Map of owner class to target class.
	 */
	public static void removeAloneClass(final HashMap<Class<? extends Persister>, Class<? extends Persister>> relations) {
		// For an entry A to B, getB() is called on every A record. For example, target simple name
		// "Author" gives "getAuthor". Records where it returns null are deleted, each in its own
		// transaction. Reflection failures are logged and that record is kept.
		Set<Entry<Class<? extends Persister>, Class<? extends Persister>>> entrySetAction = relations.entrySet();
		
		for (Entry<Class<? extends Persister>, Class<? extends Persister>> entry : entrySetAction) {
			List<? extends Persister> persisters = find(entry.getKey());
			
			Class<? extends Persister> target = entry.getValue();
			
			for (Persister relation : persisters) {
				try {
					Method method = relation.getClass().getMethod(BaseUtils.getMethodNameGetter(target.getSimpleName()));
					Object invoke = method.invoke(relation);
					
					if (invoke == null) {
						delete(relation);
					}
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads all records of each class from database.
	 * 
	 * @param classes List of classes to cache.
	 */
	public static void cache(final Class<? extends Persister>... classes) {
		// Results are discarded, so the query runs only for its loading effect. One transaction is
		// opened per class.
		for (Class<?> classAction : classes) {
			EntityManager entityManager = Connection.begin();
			String queryLabel = "select e from "+classAction.getSimpleName()+" e";
			Query query = entityManager.createQuery(queryLabel);
			query.getResultList();
			Connection.commit();
		}
	}

	/**
	 * Persist a find of a class in database.
	 * 
	 * @param classAction The class to search.
	 * @return List of records of classes found.
	 */
	public static List<? extends Persister> find(final Class<? extends Persister> classAction) {
		EntityManager entityManager = Connection.begin();
		// JPQL names entities, and an entity name defaults to the unqualified class name, so
		// getSimpleName matches only when the entity keeps that default.
		String queryLabel = "select e from "+classAction.getSimpleName()+" e";
		Query query = entityManager.createQuery(queryLabel);
		List<? extends Persister> resultList = query.getResultList();
		Connection.commit();

		return resultList;
	}

	/**
	 * Persist a find of a class in database by id.
	 * 
	 * @param classEntity class to search.
	 * @param id The record id to find.
	 * @return Class instance found.
	 */
	public static Persister find(final Class<? extends Persister> classEntity, final long id) {
		EntityManager entityManager = Connection.begin();
		String queryLabel = "select e from "+classEntity.getSimpleName()+" e where e.id="+id;
		Query query = entityManager.createQuery(queryLabel);
		// getSingleResult throws NoResultException when no record has this id.
		Persister result = (Persister) query.getSingleResult();
		Connection.commit();

		return result;
	}
	
	/**
	 * Persist a find of a class in database by all fields searched to format:
	 * <br>[field] (alias) param%[value]%
	 * 
	 * @param classEntity The class to search.
	 * @param fields A field list to apply like in search.
	 * @return List of records of class searched.
	 */
	public static List<Persister> findByFields(final Class<? extends Persister> classEntity, final List<BaseInput> fields) {
		// Builds "select e from X e where upper(e.a) like ?1 and upper(e.b) like ?2". Parameter n
		// is bound to the n-th input's toString, upper-cased and wrapped in %. For example, input
		// "ab" gives "%AB%", a case-insensitive substring match.
		EntityManager entityManager = Connection.begin();
		
		String simpleName = classEntity.getSimpleName();
		String queryLabel = "select e from "+simpleName+" e where";
		
		int cont = 0;
		for (BaseInput field : fields) {
			
			// cont counts inputs from 1. It adds " and" before every condition after the first and
			// numbers the positional parameters.
			if (++cont > 1) {
				queryLabel += " and";
			}
			
			Field fieldAction = field.getField();

			fieldAction.setAccessible(true); // make private fields accessible
			Annotation[] annotations = fieldAction.getAnnotations(); // get the annotations

			for (Annotation annotation : annotations) {

				if (annotation instanceof IDField) {
					
					String fieldName = ((IDField) annotation).value();
					queryLabel += " upper(e."+fieldName+") like ?"+cont;
				}
			}
		}
		
		// Reset to 1 so that binding uses the same numbering written into the query text.
		cont = 1;
		Query query = entityManager.createQuery(queryLabel);
		for (BaseInput baseField : fields) {
			query.setParameter(cont, "%"+baseField.toString().toUpperCase()+"%");
			cont++;
		}
		List<Persister> resultList = query.getResultList();
		Connection.commit();

		return resultList;
	}
}
