/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.ranking2;

public class RankingModule {
}
