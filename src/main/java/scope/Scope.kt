package scope

/**
 * The scope whose instance a ScopeDefinition releases: the app's scope, which makes its
 * ScopeDefinition through copy().
 */
typealias Scope = app.scope.Scope
